#!/usr/bin/env python3
"""Walks the POMs of the root artifacts Gradle-style (highest version wins) and prints one flat,
explicit <dependency> list for pom.xml: Maven's own resolver can't walk the androidx graph
(AAR deps without <type>aar</type>, exact ranges like [1.2.0]). Not run by the build.
usage: flatten_deps.py roots.txt > deps.xml   (roots: group:artifact:version per line)"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-stdlib-common|com\.android\.support:.*|.*:.*-lint)$")


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]


def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b


def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch(coords):
    """Downloads the POMs (and their parents) with Maven itself; drops what is not served."""
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    while coords:
        deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                       "</exclusion></exclusions></dependency>" for g, a, v in coords)
        d = tempfile.mkdtemp()
        with open(f"{d}/pom.xml", "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId>"
                    f"<version>1</version><dependencies>{deps}</dependencies></project>")
        out = subprocess.run(["mvn", "-B", "-q", "-f", f"{d}/pom.xml", "dependency:resolve"],
                             capture_output=True, text=True).stdout.replace(":pom:", ":pom:")
        missing = [c for c in coords if not os.path.exists(pom_path(*c))]
        if not missing:
            return
        bad = [tuple(m) for m in re.findall(r"([\w.\-]+):([\w.\-]+):pom:([\w.\-]+)", out)]
        bad = [c for c in missing if c in bad] or missing[:1]
        for c in bad:
            print(f"not served: {':'.join(c)}", file=sys.stderr)
        coords = [c for c in coords if c not in bad and not os.path.exists(pom_path(*c))]


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def model(g, a, v):
    """Returns (packaging, props, deps, managed) with the parent chain applied."""
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    global NS
    NS = root.tag[:root.tag.index("}") + 1] if root.tag.startswith("{") else ""
    props, managed = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        fetch([(pg, pa, pv)])
        pm = model(pg, pa, pv)
        if pm:
            props.update(pm[1]); managed.update(pm[3])
    pr = root.find(NS + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dg, da, dv = sub(text(d, "groupId") or g), sub(text(d, "artifactId")), sub(text(d, "version") or "")
        if text(d, "scope") == "import" and dv:
            fetch([(dg, da, dv)])
            bm = model(dg, da, dv)
            if bm:
                managed.update(bm[3])
        elif dv:
            managed[(dg, da)] = dv
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId") or g), sub(text(d, "artifactId"))
        dv = sub(text(d, "version") or "") or managed.get((dg, da), "")
        dv = dv.strip("[]()").split(",")[0]
        if dv:
            deps.append((dg, da, dv, text(d, "type")))
    return (text(root, "packaging") or "jar"), props, deps, managed


def main():
    roots = [l.strip().split(":") for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    pins = {(g, a): v for g, a, v in roots}
    best, types, queue = {}, {}, [tuple(r) for r in roots]
    while queue:
        fetch(queue)
        nxt = []
        for g, a, v in queue:
            key = (g, a)
            if key in pins and pins[key] != v and not newer(v, pins[key]):
                v = pins[key]
            if key in best and not newer(v, best[key]):
                continue
            if SKIP.match(f"{g}:{a}"):
                continue
            m = model(g, a, v)
            if m is None:
                continue
            best[key] = v
            types[key] = {"bundle": "jar", "maven-plugin": "jar", "eclipse-plugin": "jar"}.get(m[0], m[0])
            nxt += [(dg, da, dv) for dg, da, dv, _ in m[2]]
        queue = list(dict.fromkeys(nxt))
    for (g, a), v in sorted(best.items()):
        t = types[(g, a)]
        # KMP roots hold no classes when their -android/-jvm artifact is there; -desktop repeats -android
        if t == "pom" or any((g, a + s) in best for s in ("-android", "-jvm")) or \
                (a.endswith("-desktop") and (g, a[:-8] + "-android") in best):
            continue
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>{t}</type>" if t != "jar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


main()
