package com.sw.gather.model;

/**
 * A CSJ payload whose app fields sit in the creative's dynamic_creative JSON string.
 */
public class CsjData2 {

    private Creative creative;

    public Creative getCreative() { return creative; }

    public static class Creative {
        public String dynamic_creative;
        public String button_text;
    }
}
