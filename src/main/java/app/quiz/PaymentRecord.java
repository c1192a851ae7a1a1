/*
 * Value holder for one payment row: coin amount, payment method, approval text and date, all
 * strings. getCoin returns the coin amount.
 */
package app.quiz;

public class PaymentRecord {
    public String paymentCoin,paymentMethod,approv,date;

    public PaymentRecord(String paymentCoin, String paymentMethod, String approv, String date) {
        this.paymentCoin = paymentCoin;
        this.paymentMethod = paymentMethod;
        this.approv = approv;
        this.date = date;
    }

    public String getCoin(){
        return paymentCoin;
    }

}
