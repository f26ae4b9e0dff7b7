/*
 * String constants for login error identifiers: every value except TOKEN_ERROR is a CamelCase name
 * ending in "Error", and TOKEN_ERROR is the lowercase "token_problem". The class is
 * package-private, so only code in this login package can reference them.
 */
package com.bd.android.connect.login;

class ConnectLoginDEFINES {
    public static final String INVALID_PARAMETERS = "InvalidParametersError";
    public static final String TOKEN_ERROR = "token_problem";
    public static final String USER_ALREADY_EXISTS = "UserAlreadyExistsError";
    public static final String USER_ALREADY_EXISTS_MYBD = "UserAlreadyExistsInMyBdError";
    public static final String USER_DOES_NOT_EXISTS = "UserDoesNotExistError";
    public static final String SOCIAL_EMAIL_ERROR = "SocialNetworkEmailError";
    public static final String AUTHORIZATION_ERROR = "AuthorizationError";
    public static final String EXTERNAL_AUTHORIZATION_ERROR = "ExternalAuthorizationError";
}
