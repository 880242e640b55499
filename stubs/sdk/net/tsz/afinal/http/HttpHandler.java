// Stand-in for the afinal library: a running request; stop() ends it and no callback follows.
package net.tsz.afinal.http;

public class HttpHandler<T> {

	private volatile boolean stop;

	public void stop() {
		stop = true;
	}

	public boolean isStop() {
		return stop;
	}
}
