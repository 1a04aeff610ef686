package com.norvivio.data;

import java.util.List;

/** 
 * Getter for data
 */
public interface DataSelector {
	/**
	 * One Object[] per run, holding that run's arguments in parameter order.
	 */
	List<Object[]> getData() throws Exception;
}
