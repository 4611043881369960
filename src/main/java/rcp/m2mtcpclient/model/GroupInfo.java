package rcp.m2mtcpclient.model;

/** Group login and password on the relay server. */
public class GroupInfo {

	private final long login;
	private final String password;

	public GroupInfo(long login, String password) {
		this.login = login;
		this.password = password;
	}

	public long getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}
}
