/*
 * Holds one user list entry, with id, name, email and coin total all as strings for UserAdapter to
 * display.
 */
package app.quiz;

public class UserRow {
    public String userId, userName, userEmail, userCoin;

    public UserRow(String userId, String userName, String userEmail, String userCoin) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userCoin = userCoin;
    }
}
