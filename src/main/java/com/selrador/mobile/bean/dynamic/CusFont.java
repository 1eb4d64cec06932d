/*
 * Font description: name, size, bold and italic flags, an alignment code, and a color held as an
 * int.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class CusFont implements Serializable {

    public String Name;
    public int Size;
    public int Bold;
    public int Italics;
    public int Alignment;
    public int Color;

}
