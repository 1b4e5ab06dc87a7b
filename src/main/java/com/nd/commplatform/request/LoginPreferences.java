/*
 * Keeps one set of login settings in an XML file on external storage; load reads every known tag
 * and save rewrites the whole file. The static helpers load a fresh instance, change only the mark
 * time and save it again, so any field the file lacks is written back with its default. Both load
 * and save report false when external storage is not mounted. load also returns false when the
 * file is missing or parsing fails, and fields read before the failure keep their new values.
 */
package com.nd.commplatform.request;

import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 本地保存的用户信息涉及到的操作（读取、保存、更改）
 *
 */
public final class LoginPreferences {

	//本地保存的用户信息
	
	//文件名称(只针对本地保存的文件名称，不是用户的唯一标识)
	protected String fileName = null;
	
	/**
	 * Stored URL-encoded in the file and decoded again on load.
	 */
	protected String userName = "";
	
	protected String autoLoginSign = "";
	
	protected boolean autoLogin = false;
	
	protected boolean savePassword = false;
	
	protected String simNum = "";

	//标记用户登陆的时间
	protected long markTime = 0;
	
	public LoginPreferences() {
	}
	
	//记录标记时间
	public static void recordMark() {
		LoginPreferences config = new LoginPreferences();
		config.load();
		// Only markTime changes; the other fields are rewritten as just loaded, or as defaults if
		// load failed.
		config.markTime = System.currentTimeMillis();
		config.save();
	}
	
	//标记是否已超过1天
	public static boolean isMarkExpired() {
		LoginPreferences config = new LoginPreferences();
		config.load();
		long time = config.markTime;

		// Zero means no mark was ever recorded, which counts as not expired.
		if (0 == time) {
			return false;
		}
		
		long now = System.currentTimeMillis();
		// A clock earlier than the mark gives now <= time, which is treated as not expired instead
		// of as a negative age.
		if (now > time) {
			long diff = now - time;
			// 3600 * 24 * 1000 = 86,400,000 ms. A mark 25 hours old gives 90,000,000 and returns
			// true, while exactly 24 hours returns false because the test is strict.
			if (diff > 3600 * 24 * 1000) // 1天
				return true;
		}
		return false;
	}

	//获取当前配置文件完全限定名
	private String getFilePath() {
		// Falls back to /sdcard when the path is empty. The directory is created on every call,
		// and mkdirs just returns false if it already exists. With no fileName the path ends in
		// ndcommplatform/preference/config.xml.
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		if (sdcard == null || sdcard.equals(""))
			sdcard = "/sdcard";
		File upateFileDir = new File(sdcard + File.separator + "ndcommplatform" + "/preference");
		upateFileDir.mkdirs();
		// 绝对路径
		String filePath = upateFileDir.getPath() + File.separator
				+ (fileName == null ? "config.xml" : fileName);
		return filePath;
	}
	
	//加载用户信息
	public final boolean load()
	{
		if (false == Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			return false;
		}
		// 绝对路径
		String filePath = getFilePath();
		File configFile = new File(filePath);
		if(false == configFile.exists())
		{
			return false;
		}
		try {
			DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
			// 配置文件位于共享存储，禁止DOCTYPE以防外部实体
			try {
				fac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			fac.setExpandEntityReferences(false);
			DocumentBuilder b = fac.newDocumentBuilder();
			Document d = b.parse(configFile);
			Element r = d.getDocumentElement();
			
			NodeList nl = r.getChildNodes();
			int len = nl.getLength();
			// Only direct children of the root are read; names are matched ignoring case, and
			// unknown elements are skipped.
			for(int i=0; i<len; i++)
			{
				Node n = nl.item(i);
				final int elementtype = 1; // element类型是1
				if(n.getNodeType() == elementtype)
				{
					Element e = (Element)n;
					// An empty element has no child, so its field keeps its current value instead
					// of being reset.
					if(e.getFirstChild() != null)
					{
						String name = e.getNodeName();
						String content = e.getFirstChild().getNodeValue();
						if(null==content)
						{
							content = "";
						}
						if(name.equalsIgnoreCase("userName"))
						{
							userName = URLDecoder.decode(content);
						}
						else if(name.equalsIgnoreCase("autoLoginSign"))
						{
							autoLoginSign = content;
						}
						else if(name.equalsIgnoreCase("autoLogin"))
						{
							// Empty text or "0" means false; any other text, for example "1" or
							// "true", means true.
							autoLogin = ((content.length()==0) || content.equalsIgnoreCase("0")) ? false : true;
						}
						else if(name.equalsIgnoreCase("isSavePassword"))
						{
							savePassword = ((content.length()==0) || content.equalsIgnoreCase("0")) ? false : true;
						}
						else if(name.equalsIgnoreCase("simNum"))
						{
							simNum = content;
						}
						else if(name.equalsIgnoreCase("markTime"))
						{
							// A non-numeric value throws NumberFormatException, which the last
							// catch turns into a false result.
							markTime = (content.length()==0) ? 0 : Long.parseLong(content);
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return false;
		} catch (SAXException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	//用户名称
	public final boolean setUserName(String userName) {
		this.userName = userName;
		return true;
	}
	//获取用户名称
	public final String getUserName() {
		return this.userName;
	}
	//自动加登陆标识(与autoLoginSign对应)
	public final String getAutoLoginSign() {
		return this.autoLoginSign;
	}
	//是否自动登陆
	public final boolean isAutoLogin() {
		return this.autoLogin;
	}
	//是否保存密码
	public final boolean isSavePassword() {
		return this.savePassword;
	}
	//保存simNum
	public final boolean setSimNum(String simNum) {
		this.simNum = simNum;
		return true;
	}
	//获取simNum
	public final String getSimNum() {
		return this.simNum;
	}
	
	//是否自动登陆
	public final boolean setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
		return true;
	}
	
	//自动登陆标识
	public final boolean setAutoLoginSign(String autoLoginSign) {
		this.autoLoginSign = autoLoginSign;
		return true;
	}
	
	//是否保存密码
	public final boolean setSavePassword(boolean b) {
		this.savePassword = b;
		return true;
	}
	
	//保存用户信息
	public final boolean save() {
		boolean successful = false;
		// The XML is built fully in memory before the file is opened, so a serializer error leaves
		// the existing file untouched.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			XmlSerializer s = Xml.newSerializer();
			StringWriter sw = new StringWriter();
			try {
				s.setOutput(sw);
				s.startDocument("UTF-8", true);
				s.startTag("", "config");
				s.startTag("", "userName");
				s.text(URLEncoder.encode(userName));
				s.endTag("", "userName");
				s.startTag("", "autoLoginSign");
				s.text(autoLoginSign);
				s.endTag("", "autoLoginSign");
				s.startTag("", "autoLogin");
				// Booleans are written as 1 or 0, which load reads back with its empty-or-"0"
				// rule.
				s.text(autoLogin?"1":"0");
				s.endTag("", "autoLogin");
				s.startTag("", "isSavePassword");
				s.text(savePassword?"1":"0");
				s.endTag("", "isSavePassword");
				s.startTag("", "simNum");
				s.text(simNum);
				s.endTag("", "simNum");
				s.startTag("", "markTime");
				s.text("" + markTime);
				s.endTag("", "markTime");
				s.endTag("", "config");
				s.endDocument();
				
				String datas = sw.toString();
				
				// Opening the stream truncates the file, so each save replaces all earlier
				// settings.
				FileOutputStream fs = new FileOutputStream( getFilePath());
				OutputStreamWriter oWriter = new OutputStreamWriter(fs);
				oWriter.write(datas);
				oWriter.close();
				fs.close();
				// Set only after both streams close; any exception leaves it false.
				successful = true;
			}  catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return successful;
	}
}
