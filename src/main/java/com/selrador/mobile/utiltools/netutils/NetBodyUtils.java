/*
 * Helpers for file transfer over OkHttp. One copies a download body to a path. Others wrap a file,
 * or the pieces of a file, as upload request bodies, optionally wrapped with a progress listener.
 * The piece upload first splits the source by blocking, which cuts at newline boundaries, and
 * splitByStream writes each piece to its own file. Two test readers return a byte range of a file.
 */
package com.selrador.mobile.utiltools.netutils;

import android.os.Environment;

import com.selrador.mobile.utiltools.netutils.progresstwox.ProgressHelpertwox;
import com.selrador.mobile.utiltools.netutils.progresstwox.UpLoadProgressListener;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class NetBodyUtils {
    public static class FileParams{
        public RequestBody file;
        public long fileSize=0;
    }

    public static class FileParamss{
        public RequestBody file;
        public long fileSize=0;
        /**
         * Size of this piece, while fileSize holds the size of the whole source file.
         */
        public long fileSizeEver=0;
        /**
         * 1 marks the last piece of the list, 0 every other piece.
         */
        public int isOver=0;
    }

    /**
     * Copies the stream in 4096-byte reads until read returns -1, then flushes. Any IOException
     * during the copy or the closing gives false, and a partly written file may remain at the
     * path.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body,String path) {
        try {
            File futureStudioIconFile = new File(path);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                final long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The body streams the file itself; fileSize is read from the file length when the body is
     * built.
     */
    public static FileParams createFileBodys(String path,UpLoadProgressListener uiProgressRequestListener){
        File file=new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
        if (uiProgressRequestListener != null)
            requestFile = ProgressHelpertwox.addProgressRequestListener(requestFile, uiProgressRequestListener);
        FileParams fileParam=new FileParams();
        fileParam.file=requestFile;
        fileParam.fileSize=file.length();
        return fileParam;
    }
    public static List<FileParamss> createFileBodyss(String path,UpLoadProgressListener uiProgressRequestListener){
        List<FileParamss> fileParam=new ArrayList<>();
        File file=new File(path);
        try {
            // Aims at pieces of about 500000 bytes, always at least one: a 1,200,000-byte file
            // asks for 1,200,000/500000+1 = 3. Because cuts move forward to newlines, the real
            // count can be lower.
            int pecie = (int) (file.length()/500000)+1;
            // The directory string ends in a slash, because splitByStream appends file names to it
            // directly.
            List<File> pointFile = splitByStream(path,pecie,Environment.getExternalStorageDirectory()+"/msc/");
            for (int i = 0;i<pointFile.size();i++){
                RequestBody requestFile = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), pointFile.get(i));
                if (uiProgressRequestListener != null)
                    requestFile = ProgressHelpertwox.addProgressRequestListener(requestFile, uiProgressRequestListener);
                FileParamss sge=new FileParamss();
                sge.file=requestFile;
                sge.fileSize=file.length();
                sge.fileSizeEver=pointFile.get(i).length();
                sge.isOver=0;
                // Flags the final piece so the receiving side can tell the upload is complete.
                if (i==pointFile.size()-1){
                    sge.isOver=1;
                }
                fileParam.add(sge);
            }
        } catch (IOException e) {
        }

        // After an IOException, returns the pieces built so far, possibly an empty list.
        return fileParam;
    }

    /**
     * Reads up to lenght bytes after skipping Skipsize. Errors are swallowed, and bytes not read
     * stay zero in the returned array.
     */
    public static byte[] test(File f,long Skipsize,long lenght){
        byte[] b=new byte[(int)lenght];
        try
        {
            InputStream input = new FileInputStream(f);
            input.skip(Skipsize);
            input.read(b);
            input.close();
        } catch (Exception e)
        {}
        return b;
    }

    /**
     * Same result as test, but seeks with RandomAccessFile instead of skipping through a stream.
     */
    public static byte[] test2(String f,long Skipsize,long lenght){
        byte[] b=new byte[(int)lenght];
        try
        {
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            raf.seek(Skipsize);
            raf.read(b, 0, (int)lenght);
            raf.close();
        } catch (Exception e)
        {}
        return b;
    }

    /**
     * Byte range of one piece: a start offset and an int length, checked so the cast cannot
     * overflow.
     */
    private static class Point {
        private long skipSize;
        private int length;

        public Point(long skipSize, long length) {
            if (length > Integer.MAX_VALUE) {
                throw new RuntimeException("长度溢出");
            }
            this.skipSize = skipSize;
            this.length = (int) length;
        }

        @Override
        public String toString() {
            return "[skipSize=" + this.skipSize + ", length=" + this.length + "]";
        }

        public long getSkipSize() {
            return skipSize;
        }

        public int getLength() {
            return length;
        }
    }

    // 根据分块数划分分块区域
    private static List<Point> blocking(File file, int piece) throws IOException {
        // Split positions start with -1, so the first piece begins at offset 0 (skip = -1 + 1).
        List<Point> result = new ArrayList<Point>();
        List<Long> list = new ArrayList<Long>(); //预留-1
        list.add(-1L);
        long length = file.length();
        long step = length / piece;
        long index = 0L; // 下一个分段拆分点
        for (int i = 0; i < piece; i++) {
            // Each pass reopens the file and skips to the candidate point, then scans forward to
            // the next newline. If EOF comes first, no cut is added. Example: 10 bytes, 2 pieces,
            // step 5, newline at byte 6. The scan reads byte 5, moves to 6 and stops. The list
            // becomes [-1, 6, 9], which gives pieces (0,7) and (7,3), each newline staying with
            // the piece before it.
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            if (index + step < length) { // 不是最后一个分段
                index += step;
                in.skip(index);
                int c;
                while ((c = in.read()) != '\n' && c != -1) { // 下一个分段拆分点后面必须紧随一个换行符，否则向后继续找。
                    index++;
                }
                if (c != -1) {
                    list.add(index);
                    // Moves past the newline so the next step is measured from the start of the
                    // next piece.
                    index++; // index重新指向下一个分段拆分点
                }
            }
            in.close();
        }
        // The last byte index closes the final piece.
        list.add(length - 1); // 预留EOF
        System.out.println(list);
        for (int i = 0; i < list.size() - 1; i++) {
            long skipSize = list.get(i) + 1;
            long l = list.get(i + 1) - list.get(i);
            result.add(new Point(skipSize, l));
        }
        System.out.println(result);
        return result;
    }

    /**
     * Fixed-size ranges with no newline search. Length 10 with size 4 gives (0,4), (4,4), (8,2).
     * Length 8 with size 4 runs three times and ends with a zero-length range (8,0).
     */
    private static List<Point> blocking2(File file, long pieceSize) throws IOException {
        List<Point> result = new ArrayList<Point>();
        long length = file.length();
        long step = pieceSize;
        long index = 0L; // 下一个分段拆分点
        for (int i = 0; i <(length/step)+1; i++) {
            if (index + step < length) {
                result.add(new Point(index, step));
                index+=step;
            }else{
                result.add(new Point(index, length-index));
            }
        }
        return result;
    }

    /**
     * Each piece is written to outputDirectiry plus its index and "_byStream.jpg", overwriting any
     * earlier file of that name. It copies byte by byte from a fresh stream skipped to the piece
     * start. The files come back in piece order.
     */
    public static List<File> splitByStream(final String file, final int piece,final String outputDirectiry) throws IOException {
        List<File> result = new ArrayList<File>();
        List<Point> list = blocking(new File(file), piece);
        // the pieces' folder is the speech SDK's, which is there only once it has run
        new File(outputDirectiry).mkdirs();
        for (int i = 0; i < list.size(); i++) {
            File outputFile = new File(outputDirectiry + i + "_byStream.jpg");
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
            in.skip(list.get(i).getSkipSize());
            for (int index = 0; index < list.get(i).getLength(); index++) {
                out.write(in.read());
            }
            out.flush();
            out.close();
            in.close();
            result.add(outputFile);
        }
        return result;
    }
}
