/*
 * Java side of a native codec: openCodec loads the native library and then opens it with
 * compression 4 and the given quality, even if loading failed.
 */
package com.lanveria.speech;

public class Speex {
	public final void openCodec(int quality) {
		try {
			System.loadLibrary("voice");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		open(4, quality);
	}

	public native int open(int compression, int quality);

	public native int decode(byte encodedData[], short lin[], int size);

	public native int encode(short lin[], int offset, byte encodedData[],
			int size);

	public native void close();
}
