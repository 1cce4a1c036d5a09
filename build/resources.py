#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin at generate-sources).

Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes onto the class path
(target/classes), their res/ compiled with Debian's aapt2. Links the app's res, assets and manifest over them
against the API 34 framework table, writes R for the app's packages and for each library's package with the
linked ids, compiles those R classes, and points Robolectric at the result (test_config.properties).
Usage: resources.py <basedir> <android-all-34 jar>
"""
import glob, os, re, subprocess, sys, zipfile

base, framework_jar = sys.argv[1], sys.argv[2]
T = os.path.join(base, "target")
APP_PACKAGES = ["com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant",
                "com.example.chatgpt", "com.application.appsrc", "app.pnd.adshandler"]
AAPT2 = next(p for p in ["/usr/bin/aapt2", "/usr/lib/android-sdk/build-tools/debian/aapt2"] if os.path.exists(p))


def run(*cmd):
    subprocess.run(cmd, check=True)


def unzip(archive, dest, members=None):
    with zipfile.ZipFile(archive) as z:
        z.extractall(dest, members)


def inline_macros(res):
    """aapt2 here predates <macro>: each macro is a plain alias, so put its value in place of every use."""
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    macros = {}
    for f in files:
        text = open(f, encoding="utf-8").read()
        found = re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)
        if found:
            macros.update(found)
            open(f, "w", encoding="utf-8").write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text))
    if macros:
        for f in files:
            text = open(f, encoding="utf-8").read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, linked, out_dir):
    types = {}
    for kind, name in keys:
        if (kind, name) in linked:
            types.setdefault(kind, []).append(name)
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(types):
        lines.append(f"  public static final class {kind} {{")
        for name in sorted(types[kind]):
            java_type, value = linked[(kind, name)]
            lines.append(f"    public static final {java_type} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = "\n".join(lines) + "\n"
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)
        return True
    return False


def main():
    classes, compiled = os.path.join(T, "classes"), os.path.join(T, "res-compiled")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(compiled, exist_ok=True)
    libraries = []  # (package, R.txt path, compiled res zip or None)
    for scope, dest in (("aars", classes), ("test-aars", os.path.join(T, "test-classes"))):
        for aar in sorted(glob.glob(os.path.join(T, scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            out = os.path.join(T, "aar-unpacked", name)
            if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
                unzip(aar, out)
                for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(dest)
                res = os.path.join(out, "res")
                if os.path.isdir(res) and os.listdir(res):
                    inline_macros(res)
                    run(AAPT2, "compile", "--dir", res, "-o", os.path.join(compiled, name + ".zip"))
            if scope == "test-aars":
                continue
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            zip_path = os.path.join(compiled, name + ".zip")
            libraries.append((package, os.path.join(out, "R.txt"), zip_path if os.path.exists(zip_path) else None))

    framework = os.path.join(T, "framework-34.apk")
    if not os.path.exists(framework):
        unzip(framework_jar, os.path.join(T, "framework-34"), ["resources.arsc"])
        run("jar", "--create", "--no-manifest", "--no-compress", "--file", framework,
            "-C", os.path.join(T, "framework-34"), "resources.arsc")

    app_zip = os.path.join(compiled, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run(AAPT2, "compile", "--dir", os.path.join(base, "src", "main", "res"), "-o", app_zip)
    symbols = os.path.join(T, "R.txt")
    link = [AAPT2, "link", "-o", os.path.join(T, "resources.ap_"), "-I", framework,
            "--manifest", os.path.join(base, "src", "main", "AndroidManifest.xml"), "--auto-add-overlay",
            "--output-text-symbols", symbols]
    for _, _, zip_path in libraries:
        if zip_path:
            link += ["-R", zip_path]
    link += ["-R", app_zip]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        link += ["-A", assets]
    run(*link)

    linked = read_symbols(symbols)
    r_dir = os.path.join(T, "generated-sources", "r")
    changed = [write_r(p, linked.keys(), linked, r_dir) for p in APP_PACKAGES]
    library_keys = {}
    for package, r_txt, _ in libraries:
        if package not in APP_PACKAGES and os.path.exists(r_txt):
            library_keys.setdefault(package, set()).update(read_symbols(r_txt).keys())
    changed += [write_r(p, keys, linked, r_dir) for p, keys in library_keys.items()]
    sources = glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True)
    if any(changed) or not os.path.exists(os.path.join(classes, *APP_PACKAGES[0].split("."), "R.class")):
        run("javac", "-nowarn", "-encoding", "UTF-8", "-d", classes, *sources)

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={os.path.join(base, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGES[0]}\n")


main()
