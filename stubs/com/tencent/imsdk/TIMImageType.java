// Stand-in for the Tencent IM SDK (not served by any registry): the sizes an image is kept in.
package com.tencent.imsdk;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
