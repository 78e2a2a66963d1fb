package com.sw.basiclib.http;

/**
 * The backend's address. The system property "pritania.server" replaces the default host,
 * e.g. http://127.0.0.1:8080/ for the stub server in stubs/.
 */
public class BaseHttpConfig {

    public static String BASE_URL = System.getProperty("pritania.server", "http://www.rewards-app.example/");

    public static String HOST_PROMISUS = BASE_URL;
}
