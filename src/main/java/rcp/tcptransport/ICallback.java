package rcp.tcptransport;

import java.util.List;

/** Hears of changes to a transport's device list, by device name. */
public interface ICallback {

	void init(List<String> names);

	void put(String name);

	void remove(String name);
}
