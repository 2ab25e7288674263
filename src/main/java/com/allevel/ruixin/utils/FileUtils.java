/*
 * Captures a file's path, name, extension, size and existence once, in the constructor, and
 * exposes them through getters, so later changes to the file on disk are not reflected.
 * toBinaryString reads the whole file into memory and returns it Base64-encoded. The static
 * isImage checks whether ImageIO can decode a path as an image.
 */
package com.allevel.ruixin.utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;

public class FileUtils {
    /**
     * 文件全路径
     */
    private String filePath;

    /**
     * 文件字节数
     */
    private long length;

    /**
     * 完整文件名
     */
    private String fileNameWithSuffix;

    /**
     * 文件类型，后缀名
     */
    private String fileType;

    /**
     * 判断文件是否存在
     */
    private boolean exists;

    public String getFilePath() { return filePath; }

    public long getLength() {
        return length;
    }

    public String getFileNameWithSuffix() {
        return fileNameWithSuffix;
    }

    public String getFileType() {
        return fileType;
    }

    public boolean exists() {
        return exists;
    }

    public FileUtils(String filePath)
    {
        this.filePath = filePath;
        File f = new File(filePath);
        this.fileNameWithSuffix = f.getName();
        // With no dot, fileType is empty.
        this.fileType = this.fileNameWithSuffix.contains(".") ? this.fileNameWithSuffix.substring(this.fileNameWithSuffix.lastIndexOf(".")+1) : "";
        // File.length returns 0 for a missing file, so check exists before relying on length.
        this.length = f.length();
        this.exists = f.exists();
    }

    /**
     * @Description 返回文件内容的Base64字符串
     * @return
     */
    public String toBinaryString() throws IOException
    {
        // An IOException from opening, reading or closing reaches the caller.
        String res = "";
        InputStream is = null;
        ByteArrayOutputStream output = null;
        try {
            is = new FileInputStream(this.filePath);
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            // read returns -1 at end of file; n can be smaller than the buffer, so only the first
            // n bytes are copied.
            while (-1 != (n = is.read(buffer)))
            {
                output.write(buffer, 0, n);
            }
            res = new String(Base64.encodeBase64(output.toByteArray()));
        }finally {
            if(is != null)
            {
                is.close();
            }
            if(output!=null)
            {
                output.close();
            }
        }
        return res;

    }

    /**
     * @Description 判断指定路径是否为图片
     * @param filePath
     * @return
     */
    public static boolean isImage(String filePath) {
        try {
            // ImageIO.read returns null when no installed reader recognises the content, and
            // throws IOException when the file cannot be read.
            BufferedImage image = ImageIO.read(new File(filePath));
            if (image == null) {
                LogUtils.error("The file" + filePath + "could not be opened , it is not an image");
                return false;
            }
            return true;
        } catch (IOException ex) {
            LogUtils.error("The file" + filePath + "could not be opened ," + ex.getMessage());
        }
        return false;
    }

}
