package edu.branovex.tec.model;

public interface DiscoveryParams {

	/**
	 * ANY and ALL are both Integer.MAX_VALUE, so the two compare equal and cannot be told apart as
	 * values.
	 */
	public static final int ANY = Integer.MAX_VALUE;
	public static final int ALL = Integer.MAX_VALUE;

	/**
	 * Returns the minimum number of devices within the filter specified by
	 * getFilter().
	 */
	public int getMinimumNumber();

	/**
	 * Returns the maximum number of devices within the filter specified by
	 * getFilter().
	 */
	public int getMaximumNumber();

	/**
	 * Returns the filter specification which determines what devices count
	 * towards the minimum and maximum number.
	 */
	public FilterImpl getFilter();

}
