package com.dalnerio.otbank.presenter.contract;

/**
 * Exchange record screen: ExchangeRecPresenter loads the coins to filter by (a List of CoinModel)
 * and hands them to the View. The calls may come from the network thread.
 */
public interface ExchangeRecContract {

    interface View<T> {
        void showData(T data);

        void showFailureMessage(String msg);
    }
}
