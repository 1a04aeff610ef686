package com.norvivio.parser;

/**
 * This class matches regex strings.
 */
public class RegexMatcher implements Matcher {

    private final String regex;
    private String matched;

    /**
     * Create a new RegexMatcher with the regex String to compare Strings to.
     * 
     * @param regex the regex to compare to.
     */
    public RegexMatcher(String regex) {
        this.regex = regex;
        this.matched = "";
    }

    @Override
    public boolean addChar(char c) {
        String newStr = matched + c;
        // The whole buffer must match, not a prefix. The first char that breaks it returns false
        // and is not kept. For "\\s+" and input " \tx", 'x' fails and matches() gives 2.
        if (newStr.matches(regex)) {
            matched = newStr;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int matches() {
        int ret = matched.length();
        matched = "";
        return ret;
    }

}
