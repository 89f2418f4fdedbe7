// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.model;

/** A phone notification pushed to the band. */
public class Notifier {
    private int type;
    private String title;
    private String info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
