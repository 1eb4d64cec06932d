/*
 * Holds the string tokens used when reading template expressions: lowercase keywords, the dot,
 * brackets and braces, the single-letter row states A, U and D, and placeholders for user, row,
 * date-part and aggregate values. Each brace placeholder, such as "{Year" or "{Sum", stops before
 * any closing brace. CLOSE_BRACE therefore stays a separate token.
 */
package com.selrador.mobile.oadesign.module.constants;

public class ParseConstants
{
    public static final String TODAY_LOWER_CASE = "today";

    public static final String USER_NAME_LOWER_CASE = "username";

    public static final String USER_SIGN_LOWER_CASE = "usersign";

    public static final String POINT = ".";

    public static final String NULL = "";

    public static final String ADD = "A";

    public static final String UPDATE = "U";

    public static final String DELETE = "D";

    public static final String DEFAULT = "DEFAULT";

    public static final String OPEN_BRACE = "{";

    public static final String CLOSE_BRACE = "}";

    public static final String OPEN_BRACKET = "(";

    public static final String CLOSE_BRACKET = ")";

    public static final String USER_NAME = "{UserName";

    public static final String ROW_COUNT = "{RowCount";

    public static final String ROW_STATUS = "{RowStatus";

    public static final String YEAR = "{Year";

    public static final String MONTH = "{Month";

    public static final String DAY = "{Day";

    public static final String HOUR = "{Hour";

    public static final String MINUTE = "{Minute";

    public static final String SUM = "{Sum";

    public static final String AVG = "{Avg";

    public static final String MAX = "{Max";

    public static final String MIN = "{Min";

}
