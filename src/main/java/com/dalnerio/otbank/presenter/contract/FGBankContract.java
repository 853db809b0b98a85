package com.dalnerio.otbank.presenter.contract;

/**
 * Bank page: FGBankPresenter hands the View the coin list (a List of CoinModel), the latest
 * transaction (a CoinModel with bill_typ, name, number and date2) or noLatestRec when there is
 * none, and the total (showMoney). The calls may come from the network thread.
 */
public interface FGBankContract {

    interface View {
        void showData(Object data);

        void showLatestRec(Object record);

        void showMoney(Object money);

        void noLatestRec();

        void showFailureMessage(String msg);
    }
}
