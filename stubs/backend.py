#!/usr/bin/env python3
"""Stand-in for the app's REST backend, which can't be had here: in-memory users, tokens, commerces of two
groups, their QR codes, a config, privacy terms. It trusts a Facebook token: it can't check one.
Start: python3 stubs/backend.py [PORT [PUBLISHED_VERSION [one-commerce]]]"""
import json, re, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

GROUP = "5e95a37c1a34430011c92213"
args = sys.argv[1:] + ["8089", "10.5.0", ""][len(sys.argv) - 1:]
users = {"demo@example.com": {"id": "c1", "email": "demo@example.com", "password": "demo1234"}}
tokens = {}
commerces = [dict(id=f"m{n}", name=name, address=address, latitude=40 + n / 100, longitude=-3.7, qrCode=f"QR-M{n}",
                  whiteLabelGroupId=[group], paymentsConfig={"hasCardManagement": n == 1})
             for n, name, address, group in [(1, "Bakery Sol", "Calle Mayor 1", GROUP), (2, "Cafe Luna", "Gran Via 20", GROUP),
                                              (3, "Cafe Norte", "Calle Norte 3", "another-group")]
             if n != 2 or args[2] != "one-commerce"]
config = {"androidConfig": {"publishedVersion": args[1], "storeUrl": "market://details?id=com.ixberio.oralecompadre"}}
terms = {("ES", "5e95a15906eddc0018ce683c"): [{"text": "Privacidad: LOPD."}]}


def session(user):
    tokens[uuid.uuid4().hex] = user
    return 200, {"id": user["id"], "token": list(tokens)[-1]}


def register(body, key):
    if key in users:
        return 409, "already registered"
    users[key] = dict(body, id=uuid.uuid4().hex)
    return session(users[key])


def remove(token, body, customer_id):
    user = tokens[token]
    if user["id"] != customer_id or user.get("password") != body.get("password"):
        return 403, "wrong account or password"
    for table in users, tokens:
        [table.pop(key) for key in [k for k, u in table.items() if u is user]]
    return 200, "removed"


def found(items):
    return (200, items[0]) if items else (404, "not found")


ROUTES = {  # "METHOD path": answer from (token, query or body, the path's parts); "+": needs a valid token
    "POST security/login": lambda t, b: session(users[b["username"]])
    if users.get(b["username"], {}).get("password") == b["password"] else (400, "wrong e-mail or password"),
    "POST security/remember": lambda t, b: found([{}] if b["email"] in users else []),
    "POST security/register/email": lambda t, b: register(b, b["email"]),
    "POST security/register/facebook": lambda t, b: register(b, "facebook:" + b["facebookToken"]),
    "+POST security/logout": lambda t, b: (200, "logged out " + tokens.pop(t)["id"]),
    "+GET security/refresh": lambda t, b: session(tokens.pop(t)),
    "GET security/lopd": lambda t, b: (200, terms.get((b.get("country"), b.get("contractId")), [])),
    "+POST customers/([^/]+)/remove": remove,
    "+GET customers/([^/]+)": lambda t, b, i: found([{"id": i, "email": tokens[t].get("email")}] if tokens[t]["id"] == i else []),
    "GET whitelabelgroups/([^/]+)/config": lambda t, b, g: found([config] if g == GROUP else []),
    "GET whitelabelgroups/([^/]+)/commerces": lambda t, b, g: (200, [c for c in commerces if g in c["whiteLabelGroupId"]]),
    "GET commerces": lambda t, b: (200, [c for c in commerces if b.get("query", "").lower() in c["name"].lower()]),
    "POST qrcodes/check": lambda t, b: found([{"commerce": c} for c in commerces if c["qrCode"] == b.get("code")]),
}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url, token = urlparse(self.path), self.headers.get("token")
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or "{}") or dict(parse_qsl(url.query))
        code, result = 404, "no such call"
        for route, call in ROUTES.items():
            match = re.fullmatch(route.lstrip("+"), self.command + " " + url.path.strip("/"))
            if match:
                code, result = (401, "invalid session") if route[0] == "+" and token not in tokens \
                    else call(token, body, *match.groups())
                break
        data = json.dumps(result).encode()
        self.send_response(code)
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = answer


ThreadingHTTPServer(("127.0.0.1", int(args[0])), Handler).serve_forever()
