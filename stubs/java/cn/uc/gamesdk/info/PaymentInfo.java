// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk.info;

/** What the game asks to be paid; the stand-in keeps amount and order number for tests. */
public class PaymentInfo {
    private float amount;
    private String transactionNumCP;

    public void setCustomInfo(String customInfo) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setNotifyUrl(String notifyUrl) {
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getTransactionNumCP() {
        return transactionNumCP;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }
}
