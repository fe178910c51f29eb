package com.vd.communication.data;

/**
 * <p>The IDs of the active projects.</p>
 */
public class ProjectList extends java.util.ArrayList<Long> {
}
