// Stands in for the script engine of Android's WebView, which Robolectric lacks.
// The test-side shadow (stubs/test-java/com/dalnerio/otbank/webview/NodeWebViewShadow.java) sends
// JSON lines on stdin, one page a WebView:
//   {op: "load", view, url, scripts: [{name, code}], interfaces: {name: [methods]}, domStorage, globals}
//   {op: "bind", view, name, methods}   an object added with addJavascriptInterface
//   {op: "eval", view, code}            a javascript: URL
//   {op: "reset"}                       a new app install: storage is emptied, pages dropped
// and reads JSON lines on stdout:
//   {op: "finished", view, url}         the page's scripts ran
//   {op: "call", view, name, method, args}   page script called name.method(args)
// A page's scripts run in their own context with what a browser page offers them; no rendering.
// Console output goes to stderr. The engine ends when its stdin closes.
"use strict";
const vm = require("vm");
const readline = require("readline");
const nodeCrypto = require("crypto");

// localStorage of the pages, which all share the file:///android_asset origin
let storage = new Map();
const pages = new Map();
const compiled = new Map();
const log = new console.Console(process.stderr, process.stderr);

function send(message) {
    process.stdout.write(JSON.stringify(message) + "\n");
}

function bind(view, context, name, methods) {
    const object = {};
    for (const method of methods) {
        object[method] = (...args) => send({op: "call", view, name, method, args});
    }
    context[name] = object;
}

function compile({name, code}) {
    let script = compiled.get(name);
    if (!script || script.code !== code) {
        script = {code, script: new vm.Script(code, {filename: name})};
        compiled.set(name, script);
    }
    return script.script;
}

function load({view, url, scripts, interfaces, domStorage, globals}) {
    const context = vm.createContext({
        console: log,
        setTimeout, clearTimeout, setInterval, clearInterval, queueMicrotask,
        fetch, Headers, Request, Response, URL, AbortController,
        TextEncoder, TextDecoder, atob, btoa,
        crypto: {getRandomValues: (array) => nodeCrypto.randomFillSync(array)},
        localStorage: domStorage ? {
            getItem: (key) => storage.has(String(key)) ? storage.get(String(key)) : null,
            setItem: (key, value) => storage.set(String(key), String(value))
        } : null,
        ...globals
    });
    vm.runInContext("var window = this, self = this;", context);
    for (const [name, methods] of Object.entries(interfaces)) {
        bind(view, context, name, methods);
    }
    pages.set(view, context);
    for (const script of scripts) {
        try {
            compile(script).runInContext(context);
        } catch (e) {
            log.error(url, script.name, e);
        }
    }
    send({op: "finished", view, url});
}

const ops = {
    load,
    bind: ({view, name, methods}) => {
        if (pages.has(view)) {
            bind(view, pages.get(view), name, methods);
        }
    },
    eval: ({view, code}) => {
        if (pages.has(view)) {
            vm.runInContext(code, pages.get(view));
        }
    },
    reset: () => {
        storage = new Map();
        pages.clear();
    }
};

process.on("uncaughtException", (e) => log.error(e));
process.on("unhandledRejection", (e) => log.error(e));
const input = readline.createInterface({input: process.stdin});
input.on("line", (line) => {
    const message = JSON.parse(line);
    try {
        ops[message.op](message);
    } catch (e) {
        log.error(message.op, e);
    }
});
input.on("close", () => process.exit(0));
