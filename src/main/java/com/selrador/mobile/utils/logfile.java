/*
 * Appends the given text plus a newline to logfile.txt under the company root path, opening the
 * file in append mode; a failure is only printed as a stack trace.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.data.Company;

import java.io.File;
import java.io.FileWriter;

/**
 * 调试日志文件: 把一段文字(如扫描名片得到的 vcf)追加到公司目录下的 logfile.txt
 */
public class logfile {

    public static void aaa(String text) {
        try {
            FileWriter w = new FileWriter(new File(Company.getCompanyRootPath(), "logfile.txt"), true);
            w.write(text + "\n");
            w.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
