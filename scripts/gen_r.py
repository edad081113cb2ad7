#!/usr/bin/env python3
"""Writes one small R class per library package (names from its R.txt, ids from the app's linked
R.txt), as Android's build does. Styleables are rebuilt sorted by attribute id; android:* attrs
that API-29 framework-res lacks take their ids from android-all."""
import glob, os, re, subprocess, sys

android_all, app_pkg = sys.argv[1], sys.argv[2]
ids, arrays = {}, {}
for line in open("target/r-txt/R.txt"):
    p = line.split(None, 3)
    if p[0] == "int":
        ids[(p[1], p[2])] = p[3].strip()
android = {}
out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"], capture_output=True, text=True).stdout
for m in re.finditer(r"int (\w+) = (-?\d+);", out):
    android[m.group(1)] = int(m.group(2))
done = {app_pkg}
for d in sorted(glob.glob("target/aar/*/")):
    try:
        pkg = re.search(r'package="([^"]+)"', open(d + "AndroidManifest.xml").read()).group(1)
        rtxt = open(d + "R.txt").read().splitlines()
    except (OSError, AttributeError):
        continue
    if pkg in done or not rtxt:
        continue
    done.add(pkg)
    by_type, styleables = {}, {}
    for line in rtxt:
        p = line.split(None, 3)
        if len(p) < 3:
            continue
        if p[0] == "int[]":
            styleables.setdefault(p[2], [])
        elif p[1] == "styleable":
            continue
        elif (p[1], p[2]) in ids:
            by_type.setdefault(p[1], []).append(f"public static int {p[2]} = {ids[(p[1], p[2])]};")
    for line in rtxt:
        p = line.split(None, 3)
        if len(p) == 4 and p[0] == "int" and p[1] == "styleable":
            for s in sorted(styleables, key=len, reverse=True):
                if p[2].startswith(s + "_"):
                    styleables[s].append((int(p[3]), p[2][len(s) + 1:]))
                    break
    sty = []
    for s, attrs in styleables.items():
        vals = []
        for _, a in sorted(attrs):
            if a.startswith("android_"):
                v = android.get(a[8:])
            else:
                v = ids.get(("attr", a))
                v = int(v, 16) if v else None
            if v is not None:
                vals.append((v, a))
        vals.sort()
        sty.append(f"public static int[] {s} = {{ {', '.join(hex(v) for v, _ in vals)} }};")
        sty += [f"public static int {s}_{a} = {i};" for i, (_, a) in enumerate(vals)]
    if sty:
        by_type["styleable"] = sty
    path = "target/generated-sources/r/" + pkg.replace(".", "/") + "/R.java"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {pkg};\npublic final class R {{\n")
        for t, lines in by_type.items():
            f.write(f"public static final class {t} {{\n" + "\n".join(lines) + "\n}\n")
        f.write("}\n")
