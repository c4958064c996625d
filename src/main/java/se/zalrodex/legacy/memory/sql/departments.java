/*
 * Holds one department's name, credit amount, limited flag and comments as plain fields with no
 * checks; credit is a float, so a value such as 0.1 is stored only approximately.
 */
package se.zalrodex.legacy.memory.sql;

public class departments {
    private String  departmentName;
    private float   credit;
    private boolean limited;
    private String  comments;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    /**
     * Stays false until setLimited is called.
     */
    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
