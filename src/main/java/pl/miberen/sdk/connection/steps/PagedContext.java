/*
 * Command context that adds a settable page index and a fixed page count.
 */
package pl.miberen.sdk.connection.steps;

class PagedContext extends CommandContext {
	private int index;
	private int pageCount;

	PagedContext(String password, int counter, String name) {
		// Starts at index 0; the counter argument becomes pageCount.
		this(password, 0, counter, name);
	}

	int getIndex() {
		return index;
	}

	int getPageCount() {
		return pageCount;
	}

	void setIndex(int index) {
		this.index = index;
	}

	PagedContext(String password, int index, int pageCount, String name) {
		super(password, name);
		this.index = index;
		this.pageCount = pageCount;
	}
}
