/*
 * A list of load results, one per unpacked zip entry.
 */
package com.vd.communication.data;

public class LoadResultList extends java.util.ArrayList<LoadResult> {
}
