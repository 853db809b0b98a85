// Stand-in for the app's backend server, which can't be reached from here.
// A plain HTTP server on a loopback port that answers the endpoints HttpModel names
// (form POST to /api/<Name>, JSON {code, msg, data}, code 1 = success), computing every
// answer from the request and the state it keeps in memory. Starting data: data.json.
// The SMS gateway can't be had either: each code it "sends" is written to its log (stdout).
// Usage: node server.js [port]
'use strict';
const http = require('http');
const crypto = require('crypto');
const querystring = require('querystring');
const fs = require('fs');
const path = require('path');
const data = require('./data.json');

const PAGE = 10;
const IMAGES = path.join(__dirname, '../../src/main/res/drawable-xhdpi');
const users = [];
const bankAddresses = {};
let nextId = 1;

const now = () => Math.floor(Date.now() / 1000);
const num = (v) => Number(Number(v).toFixed(8));
const str = (v) => String(num(v));
const today = () => new Date().toISOString().slice(0, 10);
// Log times the screens show as they come (pool history, candy log): local "yyyy-MM-dd HH:mm:ss".
const stamp = () => new Date(Date.now() - new Date().getTimezoneOffset() * 60000).toISOString().slice(0, 19).replace('T', ' ');
const page = (list, p) => list.slice((Math.max(1, parseInt(p, 10) || 1) - 1) * PAGE, (Math.max(1, parseInt(p, 10) || 1)) * PAGE);
const coinById = (id) => data.coins.find((c) => c.id === String(id) || c.name === String(id));
const ok = (msg, d) => ({code: 1, msg: msg || 'success', data: d === undefined ? '' : d});
const fail = (msg) => ({code: 0, msg});

// Twelve recovery words from a list of 2048; a word may come twice.
function recoveryWords() {
    return Array.from({length: 12}, () => 'w' + crypto.randomInt(2048));
}

function createUser(email, pass, trader, referee) {
    const user = {
        id: String(nextId++), email, pass, trader, referee, time: now(),
        token: '', privateKey: '0x' + crypto.randomBytes(32).toString('hex'),
        inviteCode: crypto.randomBytes(3).toString('hex').toUpperCase(),
        words: recoveryWords(),
        confirmed: false, balances: {}, addresses: {}, contacts: [], records: [], pools: {}, candy: [],
        exchanges: [], vip: {vip: 0, dia_vip: 0, vip_apply: 0, dia_vip_apply: 0},
        eventApply: null, signins: [], smsCode: null,
    };
    for (const coin of data.coins) {
        user.balances[coin.id] = num(data.signupGrant[coin.name] || 0);
        user.addresses[coin.id] = coin.name.toLowerCase() + crypto.randomBytes(16).toString('hex');
        bankAddresses[user.addresses[coin.id]] = {user, coin: coin.id};
    }
    users.push(user);
    return user;
}

const op = data.operator;
createUser(op.email, op.pass, op.trader, null).inviteCode = op.invite_code;

function addCandy(user, type, amount) {
    user.candy.unshift({id: String(user.candy.length + 1), addtime: stamp(), type, num: str(amount)});
    user.balances[coinById('EOC').id] = num(user.balances[coinById('EOC').id] + Number(amount));
}

function partners(user) {
    return users.filter((u) => u.referee === user.id);
}

function poolTotal(user) {
    return Object.values(user.pools).reduce((s, p) => s + p.total, 0);
}

function vipLevel(user) {
    return user.vip.dia_vip ? 3 : user.vip.vip ? 2 : 1;
}


function record(user, coin, amount, billType, address) {
    user.records.unshift({id: String(user.records.length + 1), currency_mark: coin.name, num: str(amount),
        time: String(now()), bill_type: billType, currency_id: coin.id, address: address || ''});
}

// Checks the trade password and that the user holds amount of coin; answers the failure or null.
function checkSpend(user, q, coin, amount) {
    if (q.pay_password !== user.trader) {
        return fail('Wrong trade password');
    }
    if (!coin) {
        return fail('Unknown coin');
    }
    if (!(amount > 0)) {
        return fail('Please enter a valid amount');
    }
    return user.balances[coin.id] < amount ? fail('Insufficient balance') : null;
}

function pool(user, coin) {
    return user.pools[coin.id] || (user.pools[coin.id] = {total: 0, log: []});
}

function exchangeFee(user, coin) {
    return Number(vipLevel(user) > 1 ? coin.vipFee : coin.fee);
}

function exchangeQuote(user, one, two, amount) {
    return num(amount * Number(one.price) / Number(two.price) * (1 - exchangeFee(user, one) / 100));
}

// Handlers of the endpoints that need no login.
const open = {
    getVersion: () => ({code: 1, msg: data.app.notes, data: {APP_version: data.app.version, APP_url: data.app.url}}),
    Login: (q) => {
        const user = users.find((u) => u.email === q.phone);
        if (!user || user.pass !== q.pass) {
            return fail('Wrong account or password');
        }
        user.token = crypto.randomBytes(16).toString('hex');
        return ok('Login success', {id: user.id, email: user.email, token: user.token});
    },
    Register: (q) => {
        if (!q.phone || !q.pass || !q.trader || !q.referee) {
            return fail('Please fill in every field');
        }
        if (q.pass !== q.pass2 || q.trader !== q.trader2) {
            return fail('The two passwords differ');
        }
        if (users.some((u) => u.email === q.phone)) {
            return fail('This account is already registered');
        }
        const referrer = users.find((u) => u.inviteCode === q.referee);
        if (!referrer) {
            return fail('Unknown invitation code');
        }
        const user = createUser(q.phone, q.pass, q.trader, referrer.id);
        addCandy(referrer, 'recommend', data.referralCandy);
        return ok('Registration success', user.privateKey);
    },
    MemoryWords: (q) => {
        const user = users.find((u) => u.email === q.phone);
        return user ? ok('success', user.words) : fail('Unknown account');
    },
    Confirm: (q) => {
        const user = users.find((u) => u.email === q.phone);
        if (!user) {
            return fail('Unknown account');
        }
        if (q.note !== user.words.join('')) {
            return fail('The words are not in the right order');
        }
        user.confirmed = true;
        return ok('Backup confirmed', user.privateKey);
    },
    ForgetPwd: (q) => {
        const user = users.find((u) => u.privateKey === q.private_key);
        if (!user) {
            return fail('Wrong private key');
        }
        if (!q.new_pass || q.new_pass !== q.confirm_pass) {
            return fail('The two passwords differ');
        }
        user[q.password_type === '2' ? 'trader' : 'pass'] = q.new_pass;
        user.token = '';
        return ok('Password reset');
    },
    Notice: (q) => ok('success', page(data.notices, q.page)),
    // Articles and agreements are public pages: they answer without a login too.
    Article: (q) => ok('success', page(data.articles.filter((a) => a.type_id === String(q.type_id)), q.page)
        .map((a) => ({id: a.id, title: a.title, content: a.content}))),
    GetContent: (q) => {
        const article = data.articles.find((a) => a.id === String(q.a_id));
        return article ? ok('success', {content: article.content}) : fail('No such article');
    },
    // percent goes without its sign: the app draws "+" or "-" from flag.
    Quotation: () => ok('success', data.coins.map((c) => ({name: c.name, price: c.price, percent: c.percent.replace(/^-/, ''),
        flag: Number(c.percent) >= 0 ? '1' : '0', img: c.logo}))),
    GetETHInfo: () => ok('success', {price: coinById('ETH').price, currency_logo: coinById('ETH').logo}),
    GetCNY: (q) => {
        const coin = coinById(q.currency_id);
        const amount = q.pay_num === '' ? 0 : Number(q.pay_num);
        if (!coin || isNaN(amount)) {
            return {code: 0, info: 'Please enter a valid amount'};
        }
        return ok('success', {worth_cny: (amount * Number(coin.price) * Number(data.cnyPerUsd)).toFixed(2)});
    },
    GetGasEth: () => ({status: 1, msg: 'success', data: data.gasEth}),
};

// Handlers of the endpoints that need id and token.
const auth = {
    AlterPwd: (q, user) => {
        const field = q.type === '2' ? 'trader' : 'pass';
        if (user[field] !== q.old_password) {
            return fail('Wrong old password');
        }
        if (!q.password) {
            return fail('Please enter the new password');
        }
        user[field] = q.password;
        return ok('Password changed');
    },
    ExportKeyStore: (q, user) => (q.pay_password === user.trader
        ? ok('success', {private_key: user.privateKey}) : fail('Wrong trade password')),
    SigninInfo: (q, user) => ok('success', {mobile: user.mobile || '', status: user.signins.includes(today()) ? 1 : 0}),
    GetCode: (q, user) => {
        if (!q.mobile) {
            return fail('Please enter the phone number');
        }
        user.mobile = q.mobile;
        user.smsCode = {mobile: q.mark + q.mobile, code: String(crypto.randomInt(100000, 1000000))};
        console.log(`SMS to ${user.smsCode.mobile}: sign-in code ${user.smsCode.code}`);
        return ok('The code has been sent');
    },
    Dosign: (q, user) => {
        if (user.signins.includes(today())) {
            return fail('Already signed in today');
        }
        if (!user.smsCode || !user.smsCode.mobile.endsWith(q.mobile) || user.smsCode.code !== q.verify_code) {
            return fail('Wrong verification code');
        }
        user.smsCode = null;
        user.signins.push(today());
        addCandy(user, 'sign', data.signinCandy);
        return ok('Sign-in success');
    },
    GetBankMoney: (q, user) => ok('success', {
        total: str(user.balances[coinById('EOC').id]), price: coinById('EOC').price, bShowEvent: data.event.show ? '1' : '0',
        vip: vipLevel(user), level: Math.min(5, partners(user).length),
    }),
    CoinList: (q, user) => ok('success', data.coins.map((c) => ({id: c.id, name: c.name, num: str(user.balances[c.id]),
        money: (user.balances[c.id] * Number(c.price)).toFixed(2), img: c.logo}))),
    GetDBTInfo: (q, user) => {
        const eoc = coinById('EOC');
        return ok('success', {type: eoc.id, name: eoc.name, num: str(user.balances[eoc.id]), logo: eoc.logo,
            price_count: (user.balances[eoc.id] * Number(eoc.price)).toFixed(2)});
    },
    GetWalletAddr: (q, user) => {
        const coin = coinById(q.currency_id);
        return coin ? ok('success', {num: str(user.balances[coin.id]), address: user.addresses[coin.id]}) : fail('Unknown coin');
    },
    GetGas: (q, user) => {
        const coin = coinById(q.currency_id);
        return coin ? ok('success', {num: str(user.balances[coin.id]), pay_fee: coin.payFee, pay_fee_vip: coin.payFeeVip})
            : {code: 0, info: 'Unknown coin'};
    },
    doPay: (q, user) => {
        const coin = coinById(q.currency_id);
        const amount = Number(q.pay_num);
        const error = checkSpend(user, q, coin, amount);
        if (error) {
            return error;
        }
        const eoc = coinById('EOC');
        const fee = Number(vipLevel(user) > 1 ? coin.payFeeVip : coin.payFee);
        if (user.balances[eoc.id] - (coin === eoc ? amount : 0) < fee) {
            return fail('Insufficient EOC for the fee');
        }
        if (!q.address) {
            return fail('Please enter the address');
        }
        user.balances[coin.id] = num(user.balances[coin.id] - amount);
        user.balances[eoc.id] = num(user.balances[eoc.id] - fee);
        user.feesPaid = num((user.feesPaid || 0) + fee * Number(eoc.price));
        record(user, coin, amount, 1, q.address);
        const receiver = bankAddresses[q.address];
        if (receiver && receiver.coin === coin.id) {
            receiver.user.balances[coin.id] = num(receiver.user.balances[coin.id] + amount);
            record(receiver.user, coin, amount, 2, user.addresses[coin.id]);
        }
        return ok('Payment success');
    },
    getContacts: (q, user) => ok('success', user.contacts.filter((c) => !q.currency_id || c.currency_id === (coinById(q.currency_id) || {}).id)),
    AddAddress: (q, user) => {
        const coin = coinById(q.currency_id);
        if (!q.name || !q.address || !coin) {
            return fail('Please enter the name, the address and the coin');
        }
        user.contactSeq = (user.contactSeq || 0) + 1;
        user.contacts.push({id: String(user.contactSeq), name: q.name, address: q.address, currency_mark: coin.name, currency_id: coin.id});
        return ok('Address added');
    },
    DelAddress: (q, user) => {
        const index = user.contacts.findIndex((c) => c.id === q.address_id);
        if (index < 0) {
            return fail('No such address');
        }
        user.contacts.splice(index, 1);
        return ok('Address deleted');
    },
    PayRecord: (q, user) => {
        const coin = coinById(q.currency_id);
        const rows = user.records.filter((r) => (!q.bill_type || String(r.bill_type) === q.bill_type) && (!coin || r.currency_id === coin.id));
        return ok('success', page(rows, q.page).map((r) => ({id: r.id, currency_mark: r.currency_mark, num: r.num, time: r.time,
            bill_type: r.bill_type, address: r.address})));
    },
    PoolTotal: (q, user) => {
        const coin = coinById(q.type);
        return coin ? ok('success', {num: str(pool(user, coin).total)}) : fail('Unknown coin');
    },
    OpenHistory: (q, user) => {
        const coin = coinById(q.type);
        return coin ? ok('success', page(pool(user, coin).log, q.page)) : fail('Unknown coin');
    },
    OpenPool: (q, user) => {
        const coin = coinById(q.type);
        const amount = Number(q.num);
        const error = checkSpend(user, q, coin, amount);
        if (error) {
            return error;
        }
        user.balances[coin.id] = num(user.balances[coin.id] - amount);
        const p = pool(user, coin);
        p.total = num(p.total + amount);
        p.log.unshift({addtime: stamp(), num: str(amount), state: '1', currency_mark: coin.name});
        return ok('The pool is open');
    },
    QuitPool: (q, user) => {
        const coin = coinById(q.type);
        if (q.pay_password !== user.trader) {
            return fail('Wrong trade password');
        }
        if (!coin || !(pool(user, coin).total > 0)) {
            return fail('The pool is empty');
        }
        const p = pool(user, coin);
        user.balances[coin.id] = num(user.balances[coin.id] + p.total);
        p.log.unshift({addtime: stamp(), num: str(p.total), state: '2', currency_mark: coin.name});
        p.total = 0;
        return ok('The pool is stopped');
    },
    ProfitList: (q, user) => {
        const eoc = coinById('EOC');
        const rate = Number(data.poolDailyRate);
        const team = partners(user);
        const earns = pool(user, eoc).total * rate;
        const starEarns = team.reduce((s, u) => s + pool(u, eoc).total * rate, 0) * 0.1;
        const recommendEarns = user.candy.filter((c) => c.type === 'recommend').reduce((s, c) => s + Number(c.num), 0);
        const backFee = team.reduce((s, u) => s + (u.feesPaid || 0), 0) * 0.1 / Number(eoc.price);
        return ok('success', {
            allEarns: str(earns + starEarns + recommendEarns + backFee), price: eoc.price,
            numValue: str(pool(user, eoc).total * Number(eoc.price)),
            hasopenoilnum: String(team.filter((u) => poolTotal(u) > 0).length),
            earns: str(earns), starEarns: str(starEarns), recommendEarns: str(recommendEarns), backFee: str(backFee),
        });
    },
    BusinessPartner: (q, user) => {
        const team = partners(user);
        return ok('success', {numAll: team.filter((u) => poolTotal(u) > 0).length, list: page(team, q.page).map((u) => ({
            phone: u.email, time: String(u.time), num: str(poolTotal(u)), eocNums: str(u.balances[coinById('EOC').id]),
            level: vipLevel(u), is_oilbaby: poolTotal(u) > 0 ? 1 : 0,
        }))});
    },
    Extend: (q, user) => ok('success', {invite_code: user.inviteCode, site_url: data.site.url,
        recommend: {url: data.site.recommend + user.inviteCode}}),
    CandyLogs: (q, user) => ok('success', page(user.candy, q.page)),
    GetVipState: (q, user) => ok('success', user.vip),
    GetVipNum: () => ok('success', data.vipQuotas),
    VipRule: () => ok('success', {content: data.vipRule}),
    VipApply: (q, user) => {
        const index = data.vipQuotas.findIndex((v) => v.num === q.apply_num);
        if (index < 0) {
            return fail('Please choose a quota');
        }
        if (user.vip.vip || user.vip.dia_vip || user.vip.vip_apply || user.vip.dia_vip_apply) {
            return fail('You have already applied');
        }
        const eoc = coinById('EOC');
        const error = checkSpend(user, q, eoc, Number(q.apply_num));
        if (error) {
            return error;
        }
        user.balances[eoc.id] = num(user.balances[eoc.id] - Number(q.apply_num));
        user.vipLocked = Number(q.apply_num);
        const diamond = data.vipQuotas.every((v) => Number(v.num) <= Number(q.apply_num));
        user.vip[diamond ? 'dia_vip_apply' : 'vip_apply'] = 1;
        return ok('Application submitted');
    },
    UnApplyVip: (q, user) => {
        if (!user.vipLocked) {
            return fail('Nothing to cancel');
        }
        const eoc = coinById('EOC');
        user.balances[eoc.id] = num(user.balances[eoc.id] + user.vipLocked);
        user.vipLocked = 0;
        user.vip = {vip: 0, dia_vip: 0, vip_apply: 0, dia_vip_apply: 0};
        return ok('Cancelled');
    },
    getEvents: (q, user) => ok('success', {event: {eocnum: data.event.eocnum, desc: data.event.desc},
        event_apply: user.eventApply || {status: '0', name: '', phone: '', passbook: ''}}),
    applyEvents: (q, user) => {
        if (!q.name || !q.phone || !q.passbook) {
            return fail('Please fill in every field');
        }
        if (user.eventApply) {
            return fail('You have already signed up');
        }
        const eoc = coinById('EOC');
        if (user.balances[eoc.id] < Number(data.event.eocnum)) {
            return fail('Insufficient balance');
        }
        user.balances[eoc.id] = num(user.balances[eoc.id] - Number(data.event.eocnum));
        user.eventApply = {status: '1', name: q.name, phone: q.phone, passbook: q.passbook};
        return ok('Signed up');
    },
    ExchangeCoin: (q, user) => {
        const one = coinById(q.currency_id);
        if (!one) {
            return fail('Unknown coin');
        }
        const two = coinById(one.exchangeTo);
        return ok('success', {one_num: str(user.balances[one.id]), one_price: one.price, one_name: one.name,
            two_id: two.id, two_num: str(user.balances[two.id]), two_price: two.price, two_name: two.name,
            exchange_fee: one.fee, vip_exchange_fee: one.vipFee,
            exchange_num: str(exchangeQuote(user, one, two, user.balances[one.id]))});
    },
    ExchangeNum: (q, user) => {
        const one = coinById(q.currency_one_id);
        const two = coinById(q.currency_two_id);
        const amount = Number(q.payment_num);
        return one && two && !isNaN(amount) ? ok('success', str(exchangeQuote(user, one, two, amount)))
            : fail('Please enter a valid amount');
    },
    DoExchange: (q, user) => {
        const one = coinById(q.currency_one_id);
        const two = coinById(q.currency_two_id);
        const amount = Number(q.payment_num);
        const error = checkSpend(user, q, one, amount) || (two ? null : fail('Unknown coin'));
        if (error) {
            return error;
        }
        const received = exchangeQuote(user, one, two, amount);
        user.balances[one.id] = num(user.balances[one.id] - amount);
        user.balances[two.id] = num(user.balances[two.id] + received);
        user.exchanges.unshift({id: String(user.exchanges.length + 1), one: one.id, two: two.id,
            title1: one.name, title2: two.name, num: str(amount), createtime: String(now())});
        record(user, one, amount, 3, '');
        return ok('Exchange success');
    },
    ExchangeRecord: (q, user) => {
        const from = coinById(q.type_from);
        const to = coinById(q.type_to);
        const rows = user.exchanges.filter((e) => (!from || e.one === from.id) && (!to || e.two === to.id));
        return ok('success', page(rows, q.page).map((e) => ({id: e.id, title1: e.title1, title2: e.title2, num: e.num, createtime: e.createtime})));
    },
};


function handle(name, q) {
    if (open[name]) {
        return open[name](q);
    }
    if (!auth[name]) {
        return null;
    }
    const user = users.find((u) => u.id === q.id && u.token && u.token === q.token);
    if (!user) {
        return fail('Please log in first');
    }
    return auth[name](q, user);
}

if (require.main === module) {
    const port = parseInt(process.argv[2] || '8787', 10);
    http.createServer((req, res) => {
        let body = '';
        req.on('data', (chunk) => body += chunk);
        req.on('end', () => {
            // Coin logos: the app's own placeholder pictures.
            const image = /^\/img\/(coin_[a-z]+\.png)$/.exec(req.url);
            if (image && fs.existsSync(path.join(IMAGES, image[1]))) {
                res.writeHead(200, {'Content-Type': 'image/png'});
                res.end(fs.readFileSync(path.join(IMAGES, image[1])));
                return;
            }
            const match = /^\/api\/([A-Za-z]+)$/.exec(req.url.split('?')[0]);
            const reply = match && req.method === 'POST' ? handle(match[1], querystring.parse(body)) : null;
            console.log(`${req.method} ${req.url} -> ${reply ? reply.code : 404}`);
            res.writeHead(reply ? 200 : 404, {'Content-Type': 'application/json; charset=utf-8'});
            res.end(JSON.stringify(reply || fail('Not found')));
        });
    }).listen(port, '127.0.0.1', () => console.log(`stub server listening on ${port}`));
}
