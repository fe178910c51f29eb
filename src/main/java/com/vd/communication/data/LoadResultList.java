package com.vd.communication.data;

/**
 * <p>The {@link LoadResult}s of one load.</p>
 */
public class LoadResultList extends java.util.ArrayList<LoadResult> {
}
