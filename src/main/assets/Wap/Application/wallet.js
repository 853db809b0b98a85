// Shared by the wallet pages (with ethers.umd.min.js, which the build copies from the npm package):
// the Ethereum node, the wallets' keystores and the messages of failed answers.

// The node's JSON-RPC address: the host's setting where it gives one, else a node on this machine
var RPC = window.OTBANK_RPC || "http://127.0.0.1:8545";

// Each wallet made or imported here is kept as a keystore encrypted with its password, under its
// address, in this origin's storage; exports and transfers check the password against it.
function saveKeystore(address, keystore) {
    localStorage.setItem("keystore:" + address.toLowerCase(), keystore);
}

async function unlock(address, password) {
    var keystore = localStorage.getItem("keystore:" + String(address).toLowerCase());
    if (!keystore) {
        throw new Error("wallet not found");
    }
    return ethers.Wallet.fromEncryptedJson(keystore, password);
}

// A provider for the node. Its chain id is asked first, so an unreachable node fails the request
// instead of being retried for ever.
async function node() {
    var reply = await fetch(RPC, {
        method: "POST",
        headers: {"Content-Type": "application/json"},
        body: JSON.stringify({jsonrpc: "2.0", id: 1, method: "eth_chainId", params: []})
    });
    return new ethers.JsonRpcProvider(RPC, Number((await reply.json()).result), {staticNetwork: true});
}

function message(error) {
    return error.shortMessage || error.message;
}
