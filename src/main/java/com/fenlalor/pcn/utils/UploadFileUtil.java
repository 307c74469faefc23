/*
 * Builds multipart/form-data POST requests by hand over HttpURLConnection and returns the server's
 * reply as text. uploadFile and uploadPicture each open a connection to the fixed address from
 * getRealHostApi. Each writes the text fields through writeStringParams, then its own parts: files
 * read from disk through writeFileParams and writeData, or in-memory images through
 * writePictureParams. Only after the closing boundary is written do they read the reply with
 * readReply. Every part is framed with the shared BOUNDARY constant, so the closing marker has to
 * come after all parts.
 */
package com.fenlalor.pcn.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件工具类
 */
public class UploadFileUtil {
	
	/**
	 * 请求超时时间
	 */
	private static final int TIME_OUT = 15000;
	/**
	 * 网络请求异常
	 */
	public static final String NETWORK_EXCEPTION = "-1";

	/**
	 * tag标记
	 */
	private static final String TAG = UploadFileUtil.class.getSimpleName();
	/**
	 * 边界标识(分隔符)
	 */
	private static final String BOUNDARY = "little_little";
	/**
	 * http格式
	 */
	private static final String CONTENT_TYPE = "multipart/form-data";
	/**
	 * 默认utf-8编码
	 */
	private static final String CHARSET = "utf-8";

	/** get真实Host及Api，固定返回上传接口地址，参数未使用 */
	private static String getRealHostApi(String authurl) {
		return "http://upload.example/Crowdfunding/authapi.aspx";
	}

	/**
	 * 上传文件方法
	 *
	 * @param xpisurl   api接口(未使用)
	 * @param params    字符串参数
	 * @param fileParam 表单需要传参的文件参数
	 * @return 返回json
	 */
	public static String uploadFile(String xpisurl, Map<String, Object> params, Map<String, List<String>> fileParam) {
		String requestStr = null;
		String realHostApi = getRealHostApi(xpisurl);


		HttpURLConnection conn = null;

		BufferedOutputStream out = null;
		InputStream in = null;
		try {
			URL url = new URL(realHostApi);
			conn = (HttpURLConnection) url.openConnection();

			// Both limits are TIME_OUT milliseconds, so a stalled connect or a server silent for
			// 15 seconds raises a SocketTimeoutException, which the IOException handler turns into
			// NETWORK_EXCEPTION.
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("connection", "keep-alive");
			// Every part header and the closing marker use the boundary declared here; if that
			// text occurs inside a field value or file content, the server will split the body in
			// the wrong place.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			//请求写到流中
			out = new BufferedOutputStream(conn.getOutputStream());
			writeStringParams(out, params);
			writeFileParams(out, fileParam);
			// The closing marker is the boundary with a trailing "--", so the body ends with
			// "--little_little--" and CRLF; the server stops parsing parts there.
			out.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
			out.flush();

			//处理响应
			in = conn.getInputStream();
			// If no bytes are read, requestStr stays null, which callers can tell apart from
			// NETWORK_EXCEPTION.
			requestStr = readReply(in);
			in.close();

		} catch (IOException e) {
			// Any I/O failure ends here and yields NETWORK_EXCEPTION instead of a body, including
			// an HTTP status of 400 or above, for which getInputStream throws.
			requestStr = NETWORK_EXCEPTION;
		} finally {
			closeStream(in, out);
			if (conn != null) {
				conn.disconnect();
			}
		}

		return requestStr;
	}

	/**
	 * 上传图片
	 *
	 * @param xpisurl  api接口(未使用)
	 * @param params   字符串参数
	 * @param baosList 表单需要传参的文件参数 图床图片字节流
	 * @return 返回json
	 */
	public static String uploadPicture(String xpisurl, Map<String, Object> params, Map<String, byte[]> baosList) {
		String requestStr = null;
		String realHostApi = getRealHostApi(xpisurl);
		HttpURLConnection conn = null;

		BufferedOutputStream out = null;
		InputStream in = null;
		try {
			URL url = new URL(realHostApi);
			conn = (HttpURLConnection) url.openConnection();

			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			out = new BufferedOutputStream(conn.getOutputStream());
			writeStringParams(out, params);
			writePictureParams(out, baosList);
			out.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
			out.flush();
			out.close();
			//处理响应
			in = conn.getInputStream();
			requestStr = readReply(in);
			in.close();

			System.out.println("resprespresp:"+requestStr);

		} catch (IOException e) {
			requestStr = NETWORK_EXCEPTION;
		} finally {
			closeStream(in, out);
			if (conn != null) {
				conn.disconnect();
			}
		}

		return requestStr;

	}


	/**
	 * 写入字符串参数(非文件)
	 *
	 * @param out
	 * @param map
	 * @throws IOException
	 */
	private static void writeStringParams(BufferedOutputStream out, Map<String, Object> map) throws IOException {
		// Each entry becomes one part: the boundary line, a Content-Disposition header with no
		// filename, an empty line, the value and CRLF. For example, key uid with value 7 gives
		// --little_little, then form-data; name="uid", a blank line and 7. A null value is
		// appended as the text null, and a null or empty map writes nothing.
		if (map != null && map.size() > 0) {
			//参照HTML中表单传参
			StringBuilder sb = new StringBuilder();
			for (String key : map.keySet()) {
				sb.append("--").append(BOUNDARY).append("\r\n")
						.append("Content-Disposition: form-data; name=\"")
						.append(key).append("\"\r\n")
						.append("\r\n")
						.append(map.get(key)).append("\r\n");
			}
			out.write(sb.toString().getBytes());
			out.flush();
		}
	}

	/**
	 * 写入文件参数(文件)
	 *
	 * @param out
	 * @param map
	 * @throws IOException
	 */
	private static void writeFileParams(BufferedOutputStream out, Map<String, List<String>> map) throws IOException {
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				List<String> filePaths = map.get(key);
				// A key with a null or empty list still gets one part, with filename="" and an
				// empty body, so the field is present in the request.
				if (filePaths == null || filePaths.size() == 0) {
					//文件列表为空时，发送文件名为空的头部后处理下一个参数
					out.write(generateHeader(key, "").getBytes());
					out.write("\r\n".getBytes());
					out.flush();
					continue;
				}
				for (String filePath : filePaths) {
					//保证文件名唯一
					String fileName = new File(filePath).getName();
					int dotIndex = fileName.lastIndexOf(".");
					String filePathName = UUID.randomUUID().toString() + (dotIndex >= 0 ? fileName.substring(dotIndex) : "");
					out.write(generateHeader(key, filePathName).getBytes());
					// writeData swallows its own errors, so an unreadable path still produces this
					// part with an empty or partial body, and the upload goes on.
					writeData(out, filePath);
					out.write("\r\n".getBytes());
					out.flush();
				}
			}
		}
	}

	/**
	 * 头部标识
	 *
	 * @param name     表单参数名称
	 * @param fileName 文件名
	 */
	private static String generateHeader(String name, String fileName) {
		StringBuilder sb = new StringBuilder();
		// The trailing empty line separates the headers from the content the caller writes next;
		// the caller also adds the CRLF after that content.
		sb.append("--").append(BOUNDARY).append("\r\n")
				.append("Content-Disposition: form-data; name=\"")
				.append(name).append("\"; filename=\"")
				.append(fileName).append("\"\r\n")
				.append("Content-Type: application/octet-stream; charset=").append(CHARSET).append("\r\n")
				.append("\r\n");
		return sb.toString();
	}

	/**
	 * 写入图片字节流 图片格式为png
	 * @param out
	 * @param map
	 * @throws IOException
	 */
	private static void writePictureParams(BufferedOutputStream out, Map<String,byte[]> map) throws IOException {
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				StringBuilder sb = new StringBuilder();
				// Each image part gets a fresh UUID plus .png as its name, whatever the bytes
				// hold; the map key becomes the form field name.
				String newFilePath = UUID.randomUUID().toString();
				sb.append("--").append(BOUNDARY).append("\r\n")
						.append("Content-Disposition: form-data; name=\"")
						.append(key).append("\"; filename=\"")
						.append(newFilePath +".png").append("\"\r\n")
						.append("Content-Type: application/octet-stream; charset=").append(CHARSET).append("\r\n")
						.append("\r\n");

				out.write(sb.toString().getBytes());
				//把图片的字节流推上去
				out.write(map.get(key));
				out.write("\r\n".getBytes());
			}
		}
	}

	/**
	 * 写入数据
	 *
	 * @param out
	 * @param filePath
	 */
	private static void writeData(BufferedOutputStream out, String filePath) {
		InputStream inputStream = null;
		try {
			//读取文件
			inputStream = new BufferedInputStream(new FileInputStream(filePath));
			byte[] bytes = new byte[1024];
			int readLength;
			// Copies in 1024-byte chunks and writes only readLength bytes of each, so a short last
			// chunk adds no stale bytes.
			while ((readLength = inputStream.read(bytes)) != -1) {
				out.write(bytes, 0, readLength);
			}
			//刷新流
			out.flush();
		} catch (Exception e) {
			return;
		} finally {
			closeStream(inputStream, null);
		}
	}

	/**
	 * Reads the reply, of at most 1024*10 bytes; null when the server sends none.
	 */
	private static String readReply(InputStream in) throws IOException {
		//注意本处最长只可响应长度 1024*10
		int length;
		byte[] buff = new byte[1024 * 10];
		int total = 0;
		// Reads until the 10240-byte buffer is full or read returns -1; total < buff.length is
		// tested first, so read is never asked for zero bytes. A 15000-byte reply keeps its first
		// 10240 bytes and leaves the rest unread.
		while (total < buff.length && (length = in.read(buff, total, buff.length - total)) > 0) {
			total += length;
		}
		return total > 0 ? new String(buff, 0, total) : null;
	}

	/**
	 * 关闭流
	 *
	 * @param in
	 * @param out
	 */
	private static void closeStream(InputStream in, OutputStream out) {
		// Close errors are ignored; because both closes share one try, an exception from
		// in.close() skips out.close().
		try {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		} catch (Exception e) {
		}
	}
}
