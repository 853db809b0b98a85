package com.dalnerio.otbank.model;

/**
 * Server addresses. URL is the base, with a trailing slash: image paths from the server are
 * appended to it directly, so they come without a leading slash. It is read from the system
 * property "otbank.server", which the start command and the tests point at a local server.
 * Every endpoint is URL + "api/" + its name.
 */
public class HttpModel {

    public static final String URL = System.getProperty("otbank.server", "http://127.0.0.1:8787/");

    private static final String API = URL + "api/";

    // app
    public static final String getVersion = API + "getVersion";

    // account
    public static final String Login = API + "Login";
    public static final String Register = API + "Register";
    public static final String MemoryWords = API + "MemoryWords";
    public static final String Confirm = API + "Confirm";
    public static final String ForgetPwd = API + "ForgetPwd";
    public static final String AlterPwd = API + "AlterPwd";
    public static final String ExportKeyStore = API + "ExportKeyStore";
    public static final String SigninInfo = API + "SigninInfo";
    public static final String GetCode = API + "GetCode";
    public static final String Dosign = API + "Dosign";

    // coins and balances
    public static final String GetETHInfo = API + "GetETHInfo";
    public static final String GetDBTInfo = API + "GetDBTInfo";
    public static final String GetBankMoney = API + "GetBankMoney";
    public static final String CoinList = API + "CoinList";
    public static final String Quotation = API + "Quotation";
    public static final String GetWalletAddr = API + "GetWalletAddr";

    // payments
    public static final String GetCNY = API + "GetCNY";
    public static final String GetGas = API + "GetGas";
    public static final String GetGasEth = API + "GetGasEth";
    public static final String doPay = API + "doPay";
    public static final String PayRecord = API + "PayRecord";

    // address book
    public static final String getContacts = API + "getContacts";
    public static final String AddAddress = API + "AddAddress";
    public static final String DelAddress = API + "DelAddress";

    // exchange
    public static final String ExchangeCoin = API + "ExchangeCoin";
    public static final String ExchangeNum = API + "ExchangeNum";
    public static final String DoExchange = API + "DoExchange";
    public static final String ExchangeRecord = API + "ExchangeRecord";

    // pool
    public static final String PoolTotal = API + "PoolTotal";
    public static final String OpenHistory = API + "OpenHistory";
    public static final String OpenPool = API + "OpenPool";
    public static final String QuitPool = API + "QuitPool";
    public static final String ProfitList = API + "ProfitList";

    // partners, invitations, candy
    public static final String BusinessPartner = API + "BusinessPartner";
    public static final String Extend = API + "Extend";
    public static final String CandyLogs = API + "CandyLogs";

    // vip
    public static final String GetVipState = API + "GetVipState";
    public static final String GetVipNum = API + "GetVipNum";
    public static final String VipRule = API + "VipRule";
    public static final String VipApply = API + "VipApply";
    public static final String UnApplyVip = API + "UnApplyVip";

    // events
    public static final String getEvents = API + "getEvents";
    public static final String applyEvents = API + "applyEvents";

    // notices and articles
    public static final String Notice = API + "Notice";
    public static final String Article = API + "Article";
    public static final String GetContent = API + "GetContent";
}
