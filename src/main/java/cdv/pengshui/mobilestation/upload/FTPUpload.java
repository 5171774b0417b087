/*
 * Streams the given input to an FTP server through a URLConnection and returns the server path it
 * wrote to. The path is built from the Type's directory and suffix, the bytes are copied in 8 KB
 * chunks, and then both streams are closed.
 */
package cdv.pengshui.mobilestation.upload;

import cdv.pengshui.mobilestation.MyConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 通过FTP上传文件
 */
public class FTPUpload {

	public enum Type {
		IMAGE("image", ".png");

		private final String dir;
		private final String suffix;

		Type(String dir, String suffix) {
			this.dir = dir;
			this.suffix = suffix;
		}
	}

	/**
	 * 上传到FTP服务器,返回文件在服务器上的路径
	 */
	public static String ftpUpload(String name, Type type, InputStream in) throws IOException {
		// For example, name "42" with IMAGE gives "/upload/image/42.png", and that same string is
		// what the caller gets back.
		String path = "/upload/" + type.dir + "/" + name + type.suffix;
		// The ";type=i" suffix is the FTP URL typecode for a binary (image) transfer.
		URLConnection conn = new URL("ftp://" + MyConfiguration.FtpUrl + path + ";type=i").openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.close();
		in.close();
		return path;
	}
}
