/*
 * A list of project IDs, as filled by getProjects.
 */
package com.vd.communication.data;

public class ProjectList extends java.util.ArrayList<Long> {
}
