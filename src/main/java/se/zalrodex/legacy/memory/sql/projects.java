/*
 * Holds one project row and applies Tools.checkDataForNull when values are set, not when they are
 * read, so the getters return stored values directly. Each setter passes its argument, a per-field
 * second argument and true to the helper.
 */
package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

public class projects {
	
	private String oid;
	private String projectName;
	private String projectComment;
	private String projectBalance;
	private String projectEntityName;
	private String row_class;
        private Tools tool = new Tools();

	public String getOid() {
		return oid;
	}
	
	public void setOid(String oid) {
		// The second argument is "-2" for the identifier, "0" for the balance and "W" for the
		// entity name, and "" for name and comment. The row class goes through no helper, and
		// every field stays null until its setter runs.
		this.oid = tool.checkDataForNull(oid, "-2", true);
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = tool.checkDataForNull(projectName,"",true);
	}
	
	public String getProjectComment() {
		return projectComment;
	}

	public void setProjectComment(String projectComment) {
		this.projectComment = tool.checkDataForNull(projectComment,"",true);
	}
	
	public String getProjectBalance() {
		return projectBalance;
	}

	public void setProjectBalance(String projectBalance) {
		this.projectBalance = tool.checkDataForNull(projectBalance,"0",true);
	}
	
	public String getProjectEntityName() {
		return this.projectEntityName;
	}

	public void setProjectEntityName(String ProjectEntityName) {
		this.projectEntityName = tool.checkDataForNull(ProjectEntityName,"W",true);
	}
	
	public String getRow_class() {
		return row_class;
	}

	public void setRow_class(String row_class) {
		this.row_class = row_class;
	}
}
