/*
 * Stores download records as rows of T_FileDownLog, one per id, and each row pairs a download path
 * and thread id with a downloaded length. The fields are private and reached through getters and
 * setters. Equality and hashing use all four fields, so they agree with each other.
 */
package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

//下载文件本地存储
@Table(name = "T_FileDownLog")
public class T_FileDownLog {
    //主键ID
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "downpath")
    //下载路径
    private String downpath;
    @Column(name = "threadid")
    //线程id
    private int threadid;
    @Column(name = "downlength")
    //下载长度
    private int downlength;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownpath() {
        return downpath;
    }

    public void setDownpath(String downpath) {
        this.downpath = downpath;
    }

    public int getThreadid() {
        return threadid;
    }

    public void setThreadid(int threadid) {
        this.threadid = threadid;
    }

    public int getDownlength() {
        return downlength;
    }

    public void setDownlength(int downlength) {
        this.downlength = downlength;
    }

    @Override
    public String toString() {
        // Puts downpath in quotes, so an empty path or one with spaces is easy to see.
        return "T_FileDownLog{" +
                "id=" + id +
                ", downpath='" + downpath + '\'' +
                ", threadid=" + threadid +
                ", downlength=" + downlength +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance is never equal to this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        T_FileDownLog that = (T_FileDownLog) obj;

        if (id != that.id) {
            return false;
        }
        if (threadid != that.threadid) {
            return false;
        }
        if (downlength != that.downlength) {
            return false;
        }
        // Compares the last field null-safely, so two null paths count as equal.
        return !(downpath != null ? !downpath.equals(that.downpath) : that.downpath != null);

    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme over the fields that equals compares, and a null
        // downpath adds 0; for example, id 1, null path, threadid 2 and downlength 3 give
        // ((1*31+0)*31+2)*31+3 = 29856.
        int result = id;
        result = 31 * result + (downpath != null ? downpath.hashCode() : 0);
        result = 31 * result + threadid;
        result = 31 * result + downlength;
        return result;
    }
}
