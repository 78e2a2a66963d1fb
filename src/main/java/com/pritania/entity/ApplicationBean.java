/*
 * Holds an installed app's package name and label, both fixed at construction; only the label has
 * a getter.
 */
package com.pritania.entity;

/**
 * An installed app: package and label.
 */
public class ApplicationBean {

    private final String packageName;
    private final String appName;

    public ApplicationBean(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
