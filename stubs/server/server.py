#!/usr/bin/env python3
"""Stand-in for the three servers the app talks to, which can't be had here: the old shop API
(/shop/, client.api.ShopApiInterface), the new API (/api/, new_api.Api) and the account "cabinet"
REST API (/cabinet/, cabinet_api.CabinetApiInterfaces). One process on 127.0.0.1:8765 (env STUB_PORT
overrides), standard library only. It works on the data in data.json next to it (catalog, regions,
banners, gallery, forms, delivery, registration fields) and keeps users, tokens, form answers and
orders in memory while it runs. Images are placeholder PNGs from images/.

Shop API: POST /shop/<method> {"method", "args", "region", "sorting", ...} -> {"response": ...},
errors {"error": {"code", "message"}}; methods getCategory, getItems, getItem.
New API: answers {"response": {...}}, errors {"response": {"error", "description"}} with an error
status; GET banners, forms/<id>, images/<name>; POST albums, photos, items, forms/<id>, regions,
delivery_methods, orders.
Cabinet: {"status": "ok"|"error"|"auth_error", "data": {...}} (errors: {"data": {"errorMessage"}});
GET registration_fields, profile, orders; POST registration, login; DELETE logout.
Start: python3 stubs/server/server.py (tests call com.melranor.testing.StubServer.start()).
"""
import hashlib
import json
import math
import os
import re
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

CATEGORIES = {c["id"]: c for c in DATA["categories"]}
ITEMS = {i["id"]: i for i in DATA["items"]}
REGIONS = {r["id"]: r for r in DATA["regions"]}
FORMS = {str(f["id"]): f for f in DATA["forms"]}
DELIVERY = DATA["delivery"]
PAYMENTS = {p["id"]: p for p in DELIVERY["payments"]}
EMAIL = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")

LOCK = threading.Lock()
USERS = {}        # email -> {"name", "email", "phone", "salt", "hash"}
TOKENS = {}       # token -> email
ORDERS = []       # stored orders, oldest first
FORM_ANSWERS = []  # (form id, answers)


class Refused(Exception):
    """A request the server answers with an error: HTTP status, code, text for the user."""

    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


# ---- catalog ----

def price(item):
    """The price after the item's marketing discount, as ShopItemSerializable.getPrice computes it."""
    m = item.get("marketing")
    cost = float(item["cost"])
    if not m:
        return cost
    new = 0.0
    if "lower_to" in m:
        new = float(m["lower_to"])
    if "lower_by" in m:
        new = cost * (100 - m["lower_by"]) / 100
    return new


def image(base, name):
    return {"sd": f"{base}/api/images/{name}.png", "hd": f"{base}/api/images/{name}_hd.png"}


def group(item):
    """The item a variant belongs to (an item is its own): a variant answers with its choices and description."""
    return ITEMS[item.get("variant_of", item["id"])]


def item_json(base, item, with_extra=True):
    out = {"id": item["id"], "title": item["title"], "image": image(base, item["image"])["hd"],
           "icon": {"default": image(base, item["image"])["sd"]},
           "categories": [int(c) for c in item.get("categories", [])],
           "cost": item["cost"], "cost_old": 0}
    if item.get("marketing"):
        out["marketing"] = [{"data": item["marketing"]}]
        out["cost_old"] = item["cost"]
    if with_extra and group(item).get("modifications"):
        out["extra"] = {"modifications": [
            {"title": m["title"], "style": m["style"], "values": [
                {"value": v["value"], "enabled": ITEMS[v["item"]].get("stock", 1) > 0,
                 "item": item_json(base, ITEMS[v["item"]], False)} for v in m["values"]]}
            for m in group(item)["modifications"]]}
    return out


def subtree(cid):
    ids = {cid}
    for c in DATA["categories"]:
        if c["parent"] is not None and c["parent"] in ids and c["id"] not in ids:
            ids |= subtree(c["id"])
    return ids


def in_region(item, region):
    return region is None or "regions" not in item or region in item["regions"]


def category_items(cid, region):
    cat = CATEGORIES.get(cid)
    if cat is None:
        raise Refused(404, "not_found", "Категория не найдена")
    ids = subtree(cid)
    listed = [i for i in DATA["items"] if "variant_of" not in i and in_region(i, region)]
    if cat.get("discounted"):
        return [i for i in listed if i.get("marketing")]
    return [i for i in listed if ids & set(i.get("categories", []))]


def category_filters(cid):
    c = CATEGORIES[cid]
    while "filters" not in c and c["parent"] is not None:
        c = CATEGORIES[c["parent"]]
    return c.get("filters", [])


def prop(item, name):
    return price(item) if name == "price" else item.get("props", {}).get(name)


def category_json(base, cid, region):
    c = CATEGORIES[cid]
    items = category_items(cid, region)
    out = {"id": cid, "title": c["title"], "icon": image(base, c["icon"])["sd"],
           "description": c.get("description"), "itemsCount": len(items), "sortings": DATA["sortings"],
           "filters": []}
    for f in category_filters(cid):
        values = [prop(i, f["prop"]) for i in items]
        if f["type"] == "range":
            if values:
                out["filters"].append({"id": f["id"], "title": f["title"], "type": "range",
                                       "min": math.floor(min(values)), "max": math.ceil(max(values))})
        else:
            keys = sorted({v for v in values if v is not None})
            out["filters"].append({"id": f["id"], "title": f["title"], "type": f["type"],
                                   "values": [{"key": k, "title": k} for k in keys]})
    out["children"] = [category_json(base, k["id"], region) for k in DATA["categories"] if k["parent"] == cid]
    return out


def passes(item, filters, declared):
    for fid, chosen in (filters or {}).items():
        f = next((d for d in declared if d["id"] == fid), None)
        if f is None:
            raise Refused(400, "bad_filter", f"Нет фильтра {fid}")
        value = prop(item, f["prop"])
        if f["type"] == "range":
            if not float(chosen.get("from", -math.inf)) <= value <= float(chosen.get("to", math.inf)):
                return False
        elif f["type"] == "flags":
            if chosen and value not in chosen:
                return False
        elif value != chosen:
            return False
    return True


SORTINGS = {"defaultDesc": (lambda i: -i.get("popularity", 0)), "byNameAsc": (lambda i: i["title"].casefold()),
            "byCostDesc": (lambda i: -price(i)), "byCostAsc": price}


def shop_call(base, method, body):
    args = body.get("args") or {}
    region = body.get("region")
    if method == "getCategory":
        if args.get("id") not in CATEGORIES:
            raise Refused(404, "not_found", "Категория не найдена")
        return {"category": category_json(base, args["id"], region)}
    if method == "getItems":
        cid = args.get("categoryId")
        items = category_items(cid, region)
        declared = category_filters(cid)
        items = [i for i in items if passes(i, args.get("filters"), declared)]
        items.sort(key=SORTINGS[body["sorting"]])
        return {"items": [item_json(base, i) for i in items], "total": len(items)}
    if method == "getItem":
        item = ITEMS.get(args.get("id"))
        if item is None:
            raise Refused(404, "not_found", "Товар не найден")
        return {"item": item_json(base, item), "description": group(item).get("description")}
    raise Refused(404, "no_method", f"Нет метода {method}")


# ---- new API ----

def page(body):
    limit, offset = int(body.get("limit", 20)), int(body.get("offset", 0))
    if limit < 0 or offset < 0:
        raise Refused(400, "bad_page", "Неверная страница")
    return offset, offset + limit


def album_json(base, a):
    return {"id": a["id"], "scr": image(base, a["cover"]), "title": a["title"],
            "description": a["description"], "size": len(a["photos"])}


def distance_km(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


def region_json(r):
    return {"id": r["id"], "title": r["title"], "full_title": r["full_title"],
            "latitude": str(r["latitude"]), "longitude": str(r["longitude"])}


def find_regions(body):
    found = list(DATA["regions"])
    coords = body.get("coordinates") or {}
    if coords.get("lat") and coords.get("lng"):
        lat, lng = float(coords["lat"]), float(coords["lng"])
        near = [(distance_km(lat, lng, r["latitude"], r["longitude"]), r) for r in found]
        found = [r for d, r in sorted(near, key=lambda x: x[0]) if d <= r["radius_km"]]
    typed = (body.get("autocompletionName") or "").strip().casefold()
    if typed:
        found = [r for r in found if typed in r["title"].casefold() or typed in r["full_title"].casefold()]
        found.sort(key=lambda r: (not r["title"].casefold().startswith(typed), r["title"]))
    return {"regions": [region_json(r) for r in found]}


def answered(value):
    return value not in (None, "", [], False)


def check_form(form, answers):
    for f in form["fields"]:
        value = answers.get(f["id"])
        if f["type"] == "label":
            continue
        if f.get("required") and not answered(value):
            raise Refused(400, "required_field", f"Не заполнено поле «{f['title']}»")
        if not answered(value):
            continue
        if f["type"] == "email" and not EMAIL.match(str(value)):
            raise Refused(400, "bad_email", f"Неверный адрес в поле «{f['title']}»")
        if f["type"] in ("select", "radio"):
            chosen = value if isinstance(value, list) else [value]
            known = {v["id"] for v in f["values"]}
            if not set(chosen) <= known:
                raise Refused(400, "bad_value", f"Неизвестный вариант в поле «{f['title']}»")
            if f["type"] == "select" and not f.get("min", 0) <= len(chosen) <= f.get("max", len(known)):
                raise Refused(400, "bad_count",
                              f"В поле «{f['title']}» выберите от {f.get('min', 0)} до {f.get('max', len(known))}")


def form_json(form):
    fields = []
    for f in form["fields"]:
        out = {"id": f["id"], "type": f["type"], "required": f.get("required", False)}
        for key in ("title", "text", "values", "min", "max"):
            if key in f:
                out[key] = f[key]
        fields.append(out)
    return {"id": form["id"], "title": form["title"], "fields": fields}


def order_lines(order):
    lines = []
    for line in order.get("items") or []:
        item = ITEMS.get(str(line.get("id")))
        if item is None:
            raise Refused(400, "no_item", f"Товара {line.get('id')} больше нет")
        if int(line.get("count", 0)) < 1:
            raise Refused(400, "bad_count", f"Неверное количество товара «{item['title']}»")
        lines.append((item, int(line["count"])))
    if not lines:
        raise Refused(400, "empty_order", "В заказе нет товаров")
    return lines


def region_of(body):
    region = (body.get("region") or {}).get("id")
    if region not in REGIONS:
        raise Refused(400, "no_region", "Не выбран регион")
    return region


def methods_for(base, region, total):
    methods = []
    for m in DELIVERY["methods"]:
        if "regions" in m and region not in m["regions"]:
            continue
        points = [p for p in DELIVERY["points"] if p["region"] == region]
        if m.get("points") and not points:
            continue
        out = {"id": m["id"], "title": m["title"], "description": m["description"],
               "cost": 0 if "free_from" in m and total >= m["free_from"] else m["cost"],
               "payments": [PAYMENTS[p] for p in m["payments"]], "fields": m["fields"]}
        if m.get("points"):
            out["points"] = [{"id": p["id"], "type": p["type"], "address": p["address"], "phone": p.get("phone"),
                              "workday": p.get("workday"), "filters": p.get("filters"),
                              "coordinates": {"lat": round(p["lat"] * 1e6), "lon": round(p["lon"] * 1e6)}}
                             for p in points]
        methods.append(out)
    return methods


def place_order(base, body, token_email):
    order = body.get("order") or {}
    region = region_of(body)
    lines = order_lines(order)
    total = sum(price(i) * n for i, n in lines)
    method = next((m for m in methods_for(base, region, total) if m["id"] == order.get("deliveryType")), None)
    if method is None:
        raise Refused(400, "bad_delivery", "Этот способ доставки недоступен в регионе")
    payment = (order.get("paymentType") or {}).get("id")
    if payment not in [p["id"] for p in method["payments"]]:
        raise Refused(400, "bad_payment", "Этот способ оплаты недоступен для доставки")
    answers = dict(order.get("orderInfo") or {})
    for part in order.get("deliveryInfo") or []:
        answers.update(part or {})
    for f in DELIVERY["static_fields"] + method["fields"]:
        if f["required"] and not answered((answers.get(f["id"]) or "").strip()):
            raise Refused(400, "required_field", f"Не заполнено поле «{f['title']}»")
    if answered(answers.get("email")) and not EMAIL.match(answers["email"]):
        raise Refused(400, "bad_email", "Неверный адрес e-mail")
    if "points" in method and order.get("pointId") not in [p["id"] for p in method["points"]]:
        raise Refused(400, "no_point", "Выберите пункт выдачи")
    total += method["cost"]
    online = PAYMENTS[payment].get("data") is not None
    status = "paid" if online else "new"
    with LOCK:
        taken = {o["id"] for o in ORDERS}
        oid = order.get("OrderId") or next(str(n) for n in range(1001 + len(ORDERS), 10 ** 9) if str(n) not in taken)
        if any(o["id"] == oid for o in ORDERS):
            raise Refused(400, "duplicate", f"Заказ №{oid} уже оформлен")
        email = token_email or (answers.get("email") or "").strip().lower() or None
        ORDERS.append({"id": oid, "user": email if email in USERS else None, "status": status,
                       "total": total, "deliveryType": method["title"], "region": region,
                       "items": [{"id": i["id"], "price": price(i), "count": n} for i, n in lines]})
    return {"status": status, "user_message": f"Заказ №{oid} принят. Сумма: {total:.0f} ₽"}


def api_call(base, verb, path, body, token_email):
    if verb == "GET" and path == ["banners"]:
        return {"banners": [{"id": b["id"], "image": image(base, b["image"]), "action_type": b["action_type"],
                             "action_data": b["action_data"]} for b in DATA["banners"]]}
    if verb == "POST" and path == ["albums"]:
        start, end = page(body)
        return {"size": len(DATA["albums"]), "albums": [album_json(base, a) for a in DATA["albums"][start:end]]}
    if verb == "POST" and path == ["photos"]:
        album = next((a for a in DATA["albums"] if a["id"] == str(body.get("idAlbum"))), None)
        if album is None:
            raise Refused(404, "not_found", "Альбом не найден")
        start, end = page(body)
        photos = [{"id": f"{album['id']}-{n + 1}", "scr": image(base, img), "title": title, "description": title,
                   "date": 1700000000 + 86400 * n, "alboumId": album["id"]}
                  for n, (title, img) in enumerate(album["photos"])]
        return {"size": len(photos), "photos": photos[start:end]}
    if verb == "POST" and path == ["items"]:
        return {"items": [item_json(base, ITEMS[i]) for i in body.get("ids") or [] if i in ITEMS]}
    if len(path) == 2 and path[0] == "forms":
        form = FORMS.get(path[1])
        if form is None:
            raise Refused(404, "not_found", "Форма не найдена")
        if verb == "GET":
            return form_json(form)
        answers = body.get("fields") or {}
        check_form(form, answers)
        with LOCK:
            FORM_ANSWERS.append((path[1], answers))
            number = len(FORM_ANSWERS)
        name = answers.get("name")
        return {"user_message": (f"Спасибо, {name}! " if name else "Спасибо! ") + f"Обращение №{number} принято."}
    if verb == "POST" and path == ["regions"]:
        return find_regions(body)
    if verb == "POST" and path == ["delivery_methods"]:
        region = region_of(body)
        total = sum(price(i) * n for i, n in order_lines(body.get("order") or {}))
        return {"methods": methods_for(base, region, total), "staticFields": DELIVERY["static_fields"]}
    if verb == "POST" and path == ["orders"]:
        return place_order(base, body, token_email)
    raise Refused(404, "no_method", "Нет такого метода")


# ---- cabinet ----

def hashed(salt, password):
    return hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), 20000).hex()


def issue_token(email):
    token = secrets.token_hex(16)
    TOKENS[token] = email
    return token


def cabinet_call(base, verb, path, body, token):
    name = "/".join(path)
    if verb == "GET" and name == "registration_fields":
        return {"fields": DATA["registration_fields"]}
    if verb == "POST" and name == "registration":
        for f in DATA["registration_fields"]:
            if f["required"] and not (body.get(f["id"]) or "").strip():
                raise Refused(400, "error", f"Не заполнено поле «{f['title']}»")
        email = body["email"].strip().lower()
        if not EMAIL.match(email):
            raise Refused(400, "error", "Неверный адрес e-mail")
        if len(body["password"]) < 6:
            raise Refused(400, "error", "Пароль короче 6 символов")
        with LOCK:
            if email in USERS:
                raise Refused(409, "error", "Этот e-mail уже зарегистрирован")
            salt = secrets.token_hex(8)
            USERS[email] = {"name": body["name"].strip(), "email": email, "phone": (body.get("phone") or "").strip(),
                            "salt": salt, "hash": hashed(salt, body["password"])}
            return {"accessToken": issue_token(email)}
    if verb == "POST" and name == "login":
        login, password = (body.get("login") or "").strip().lower(), body.get("password") or ""
        user = USERS.get(login) or next((u for u in USERS.values() if u["phone"] and u["phone"] == login), None)
        if user is None or hashed(user["salt"], password) != user["hash"]:
            raise Refused(401, "error", "Неверный логин или пароль")
        with LOCK:
            return {"accessToken": issue_token(user["email"])}
    if name not in ("profile", "orders", "logout"):
        raise Refused(404, "error", "Нет такого метода")
    email = TOKENS.get(token or "")
    if email is None:
        raise Refused(401, "auth_error", "Войдите в личный кабинет")
    user = USERS[email]
    orders = [o for o in ORDERS if o["user"] == email][::-1]
    if verb == "DELETE" and name == "logout":
        with LOCK:
            TOKENS.pop(token, None)
        return {}
    if verb == "GET" and name == "profile":
        level = "orange" if len(orders) >= 3 else "teal" if orders else None
        return {"name": user["name"], "email": email, "phone": user["phone"],
                "city_title": REGIONS[orders[0]["region"]]["title"] if orders else "",
                "greatings": f"Здравствуйте, {user['name']}!",
                "status": {"icon": image(base, level)["sd"] if level else None}}
    if verb == "GET" and name == "orders":
        return {"items": [{k: o[k] for k in ("id", "status", "total", "deliveryType", "items")} for o in orders]}
    raise Refused(405, "error", "Метод не поддерживается")


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def send(self, status, payload, kind="application/json; charset=utf-8"):
        data = payload if isinstance(payload, bytes) else json.dumps(payload, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self, verb):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        path = [unquote(p) for p in urlparse(self.path).path.split("/") if p]
        base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        token = self.headers.get("Authorization")
        prefix = path[0] if path else ""
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
            if prefix == "shop" and verb == "POST" and len(path) == 2:
                return self.send(200, {"response": shop_call(base, path[1], body)})
            if prefix == "api" and verb == "GET" and len(path) == 3 and path[1] == "images":
                file = os.path.join(HERE, "images", os.path.basename(path[2]))
                if os.path.isfile(file):
                    with open(file, "rb") as img:
                        return self.send(200, img.read(), "image/png")
                raise Refused(404, "not_found", "Нет такого изображения")
            if prefix == "api":
                return self.send(200, {"response": api_call(base, verb, path[1:], body, TOKENS.get(token or ""))})
            if prefix == "cabinet":
                return self.send(200, {"status": "ok", "data": cabinet_call(base, verb, path[1:], body, token)})
            raise Refused(404, "not_found", "Нет такого адреса")
        except (Refused, KeyError, TypeError, ValueError, AttributeError) as e:
            if not isinstance(e, Refused):
                e = Refused(400, "bad_request", f"Неверный запрос: {e!r}")
            if prefix == "shop":
                self.send(e.status, {"error": {"code": e.code, "message": e.message}})
            elif prefix == "cabinet":
                self.send(e.status, {"status": "auth_error" if e.code == "auth_error" else "error",
                                     "data": {"errorMessage": e.message}})
            else:
                self.send(e.status, {"response": {"error": e.code, "description": e.message}})

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_DELETE(self):
        self.handle_any("DELETE")


def main():
    port = int(os.environ.get("STUB_PORT", "8765"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print(f"replacement server on http://127.0.0.1:{port}/ (shop/, api/, cabinet/)", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
