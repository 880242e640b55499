/*
 * Holds one server release description that UpdateManager reads through All.thisversion: version
 * is parsed as a double and compared with the local code, filePath is the download URL, fileName
 * names the saved apk, BBinfo is appended to the notice text, and mustUpdate removes the later
 * button.
 */
package com.example.screenunlock;

/** 服务器上的版本信息（UpdataFIle.ini） */
public class ClientVersion {

	private String version;
	private String filePath;
	private String BBinfo;
	private boolean mustUpdate;
	private String fileName;

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getBBinfo() {
		return BBinfo;
	}
	public void setBBinfo(String bBinfo) {
		BBinfo = bBinfo;
	}
	public boolean isMustUpdate() {
		return mustUpdate;
	}
	public void setMustUpdate(boolean mustUpdate) {
		this.mustUpdate = mustUpdate;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
