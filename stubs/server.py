"""Stand-in for the app's backend: python3 stubs/server.py stubs/data.json"""
import json
import secrets
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

users = json.load(open(sys.argv[1], encoding="utf-8"))["users"]


def answer(path, form):
    if path == "/login":
        user = next((u for u in users if (u["phone"], u["password"]) == (form.get("phone"), form.get("password"))), None)
        return (200, "ok", {"uid": user["uid"], "token": secrets.token_hex(16)}) if user else (401, "Wrong phone number or password", None)
    user = next((u for u in users if u["uid"] == form.get("uid")), None)
    if not user:
        return 401, "Please log in", None
    if path == "/my_oncecard":
        return 200, "ok", user["oncecards"]
    usable = {"/my_coupons": True, "/out_date_coupons": False}[path]
    now, start = time.strftime("%Y-%m-%d %H:%M:%S"), (int(form["next"]) - 1) * 10
    return 200, "ok", [c for c in user["coupons"] if (c["end_time"] > now) == usable][start:start + 10]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        code, msg, data = answer(self.path, dict(parse_qsl(self.rfile.read(int(self.headers["Content-Length"])).decode())))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode())


HTTPServer(("127.0.0.1", 8765), Handler).serve_forever()
