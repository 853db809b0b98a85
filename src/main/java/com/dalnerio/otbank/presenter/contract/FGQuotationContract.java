package com.dalnerio.otbank.presenter.contract;

/**
 * Quotation page: FGQuoPresenter loads the quotation list and hands it to the View. The calls may
 * come from the network thread.
 */
public interface FGQuotationContract {

    interface View<T> {
        void showData(T data);

        void showFailureMessage(String msg);
    }
}
