// Stands in for the Ethereum network the wallet pages talk to: a ganache node (npm package) on
// 127.0.0.1:<port>, mining each transaction at once, with ganache's own funded and unlocked
// accounts (eth_accounts) to pay wallets from. Usage: node stubs/chain/chain.js <port>
// Prints "listening" when ready; ends when its stdin closes.
"use strict";
const ganache = require("ganache");

const port = Number(process.argv[2] || 8545);
const server = ganache.server({logging: {quiet: true}});
server.listen(port, "127.0.0.1").then(() => console.log("listening on 127.0.0.1:" + port));
process.stdin.on("end", () => server.close().then(() => process.exit(0)));
process.stdin.resume();
