/*
 * Keeps the logged-in company and user data as one shared object, persisted as JSON in company.cfg
 * under the company root folder. getInstance loads the object from the file on first use and
 * caches it in a static field. Callers change the public fields directly, then call saveToFile to
 * write the whole object back. A missing or unreadable file yields an object with default field
 * values.
 */
package com.selrador.mobile.data;

import com.google.gson.Gson;
import com.selrador.mobile.admin.application.SpdApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 当前登录公司及用户的信息(登录返回的数据), 保存在公司根目录下的 company.cfg 中
 */
public class Company {
    private static final String FILE_NAME = "company.cfg";
    /**
     * Cached by getInstance; it stays null until the first call, which triggers load.
     */
    private static Company instance;

    public int userSign;
    public String userCode;
    public String userName;
    public int priceDec;
    public int quantityDec;
    public int percentDec;
    public int rateDec;
    public int sumDec;
    public String dataFormat;
    public String localDBName;
    public String companyName;
    public int superUser;
    public int isSbo;
    public String docKey;
    public String docURL;
    public int GpsTrack;
    public String GpsTrackStartTime;
    public String GpsTrackEndTime;
    public int Interval;
    public int CanAddCustome;
    public int CanAddSupplier;
    public int SignInCCType;
    public int SignInCCUser;
    public int AddProject;
    public int ShareChooseAllBP;
    public int ShareChooseAllCntct;
    public int ShareChooseAllProject;
    public String ImServer;
    public String ImPort;
    public String ImUserId;
    public String ImPwd;
    public String IMAppKey;
    public String SecretCode;
    public int PrivateCloud;
    public String DownLoadUrl;
    public String UploadUrl;
    public String LogHint1;
    public String LogHint2;
    public String LogHint3;
    public int SignBPartnerNotNull;
    public List<Integer> OprAuths;
    public int IndustryType;
    public String ApiVersion;
    public String MyDept;
    public String MyRole;
    public String appPath;
    public String userImagePath;
    public String userFilePath;
    public String curUserImgUrl;
    public int PushMsg;
    public int Voice;
    public int Vibration;
    public int NightNotPush;
    /**
     * Gson skips transient fields, so this flag is never written to company.cfg and reads back as
     * false after every load.
     */
    public transient boolean isFirstLogin;

    /**
     * Synchronized so that concurrent first calls run load only once and all callers share one
     * object.
     */
    public static synchronized Company getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * 公司数据的根目录, 以 "/" 结尾
     */
    public static String getCompanyRootPath() {
        // Uses a "sap360" folder inside the app's private files directory; mkdirs creates it when
        // it is missing and does nothing when it already exists.
        File dir = new File(SpdApplication.mContext.getFilesDir(), "sap360");
        dir.mkdirs();
        // The trailing "/" lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    public void saveToFile() {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so each save replaces the previous content
            // completely.
            out = new FileOutputStream(new File(getCompanyRootPath(), FILE_NAME));
            // Serializes every non-transient field, public or private, as UTF-8 JSON.
            out.write(new Gson().toJson(this).getBytes("UTF-8"));
        } catch (Exception e) {
            // A failed write is only logged, and the caller is not told that the file may be
            // missing or partly written.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static Company load() {
        File file = new File(getCompanyRootPath(), FILE_NAME);
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                // The buffer is sized to the file length at this moment; the cast to int assumes
                // the file is smaller than 2 GB.
                byte[] data = new byte[(int) file.length()];
                int n = 0;
                // read may return fewer bytes than requested, so the loop repeats until the buffer
                // is full or the stream ends (r < 0); n counts the bytes actually read.
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) break;
                    n += r;
                }
                // Decodes only the n bytes read, so a file that shrank while being read does not
                // leave trailing zero bytes in the JSON.
                Company c = new Gson().fromJson(new String(data, 0, n, "UTF-8"), Company.class);
                // Gson returns null for empty input, so an empty file falls through to the default
                // object below.
                if (c != null) return c;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Reached when the file is missing, cannot be read or parsed, or holds empty JSON.
        return new Company();
    }
}
