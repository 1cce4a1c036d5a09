#!/usr/bin/env python3
"""Stand-in for the chat web service that the app calls at https://chatbot.example/chatbotapi//api/
(fetchcats, fetchinterest, fetchques, getans) and for the interest images under /chatbotapi/.
Categories, interests and questions come from the JSON files in data/. getans stands in for the
language model behind the real service: it builds a plain answer from the query it gets, working
out the simple arithmetic found there.

Usage: python3 server.py [PORT]   (loopback only; PORT 0, the default, picks a free port)
The first line on stdout is "listening on http://127.0.0.1:<port>/"."""
import ast
import json
import operator
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


CATEGORIES = load("categories.json")
INTERESTS = load("interests.json")
QUESTIONS = load("questions.json")

OPERATORS = {ast.Add: operator.add, ast.Sub: operator.sub, ast.Mult: operator.mul,
             ast.Div: operator.truediv, ast.Mod: operator.mod, ast.USub: operator.neg,
             ast.UAdd: operator.pos}


def evaluate(node):
    """Value of a parsed expression made only of numbers and + - * / %."""
    if isinstance(node, ast.Expression):
        return evaluate(node.body)
    if isinstance(node, ast.Constant) and type(node.value) in (int, float):
        return node.value
    if isinstance(node, ast.BinOp) and type(node.op) in OPERATORS:
        return OPERATORS[type(node.op)](evaluate(node.left), evaluate(node.right))
    if isinstance(node, ast.UnaryOp) and type(node.op) in OPERATORS:
        return OPERATORS[type(node.op)](evaluate(node.operand))
    raise ValueError("not arithmetic")


def arithmetic(query):
    """(expression, value) for each sum in the query, such as 12*7 or 3 x 4."""
    text = re.sub(r"\b\d{4}-\d{2}-\d{2}\b", " ", query)  # dates are not sums
    text = re.sub(r"(?<=\d)\s*[x×]\s*(?=\d)", "*", text).replace("÷", "/")
    results = []
    for candidate in re.findall(r"[\d.\s()+\-*/%]+", text):
        expr = candidate.strip().rstrip(".")
        if not re.search(r"\d\s*[-+*/%]\s*[(\-]*\d", expr):
            continue
        try:
            value = evaluate(ast.parse(expr, mode="eval"))
        except (SyntaxError, ValueError, ArithmeticError):
            continue
        if isinstance(value, float):
            value = int(value) if value.is_integer() else round(value, 6)
        results.append((expr, value))
    return results


STOPWORDS = set("""the and for are was were you your can could would should will what which when
where who why how does did this that these those with from about into have has had give write make
show tell please there their then than them its also some any all not but our out work each every
during main""".split())
KINDS = {"why": ("Reasons to look at", "how {} leads to the result asked about."),
         "how": ("Steps to follow", "work out the part that involves {}."),
         "write": ("Points to cover", "a paragraph on {}, with one example.")}


def answer(query):
    """A plain answer built from the words and sums of the query."""
    q = " ".join(query.split())
    sums = arithmetic(q)
    if sums:
        lines = ["{} = {}".format(e, v) for e, v in sums]
        return 'You asked: "{}"\n{}\nThe answer is {}.'.format(q, "\n".join(lines), sums[-1][1])
    words = []
    for w in re.findall(r"[A-Za-z][A-Za-z'-]+", q):
        if len(w) > 2 and w.lower() not in STOPWORDS and w.lower() not in [x.lower() for x in words]:
            words.append(w)
    heading, phrase = KINDS.get(q.split(" ")[0].lower(), ("Key points", "what {} means here, with an example."))
    points = ["{}. {}: {}".format(i + 1, w[0].upper() + w[1:], phrase.format(w))
              for i, w in enumerate(words[:5])] or ["Add a few words about the subject, so there is something to answer."]
    return 'You asked: "{}"\n{}:\n{}'.format(q, heading, "\n".join(points))


class Failure(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def json_body(raw):
    try:
        body = json.loads(raw.decode("utf-8"))
    except (UnicodeDecodeError, ValueError):
        raise Failure(400, "the body is not valid JSON")
    if not isinstance(body, dict):
        raise Failure(400, "the body must be a JSON object")
    return body


def fetchques(raw):
    cat_ids = json_body(raw).get("cat_id")
    if not isinstance(cat_ids, list):
        raise Failure(400, "cat_id must be a list of category ids")
    wanted = {str(c) for c in cat_ids}
    return [{k: v for k, v in q.items() if k != "cat_id"} for q in QUESTIONS if str(q["cat_id"]) in wanted]


def getans(raw):
    query = json_body(raw).get("query")
    if not isinstance(query, str) or not query.strip():
        raise Failure(400, "query is required")
    return answer(query)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.route("GET", b"")

    def do_POST(self):
        self.route("POST", self.rfile.read(int(self.headers.get("Content-Length") or 0)))

    def route(self, method, raw):
        path = urlsplit(self.path).path
        try:
            if "/api/" in path:
                call = path.rsplit("/", 1)[1]
                if method == "GET" and call == "fetchcats":
                    return self.send_json(200, {"status": "200", "message": "success", "data": CATEGORIES})
                if method == "GET" and call == "fetchinterest":
                    return self.send_json(200, {"status": "200", "message": "success", "data": INTERESTS})
                if method == "POST" and call == "fetchques":
                    return self.send_json(200, {"status": "200", "message": "success", "data": fetchques(raw)})
                if method == "POST" and call == "getans":
                    return self.send_json(200, {"status": "200", "message": "success", "answer": getans(raw)})
            image = path[len("/chatbotapi/"):] if path.startswith("/chatbotapi/") else ""
            if method == "GET" and re.fullmatch(r"images/[\w-]+\.png", image) \
                    and os.path.isfile(os.path.join(DATA, image)):
                with open(os.path.join(DATA, image), "rb") as f:
                    return self.send(200, "image/png", f.read())
            raise Failure(404, "no such call: {} {}".format(method, path))
        except Failure as failure:
            self.send_json(failure.code, {"status": str(failure.code), "message": failure.message})

    def send_json(self, code, body):
        self.send(code, "application/json; charset=utf-8", json.dumps(body).encode("utf-8"))

    def send(self, code, content_type, payload):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("listening on http://127.0.0.1:{}/".format(server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
