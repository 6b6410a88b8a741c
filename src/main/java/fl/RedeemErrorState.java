package fl;

/**
 * Why redeeming an invite code gave no reward. OTHER is the state RedeemResult takes when none is
 * given; no code names another state.
 */
public enum RedeemErrorState {
    OTHER
}
