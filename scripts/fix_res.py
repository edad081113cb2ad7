#!/usr/bin/env python3
"""Turns a library's AAPT2-era res folder into one that Debian's aapt v1 (framework API 29) links."""
import os, re, shutil, sys

res = sys.argv[1]
macros = {}
for d in os.listdir(res):
    m = re.search(r"-v(\d+)", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
for root, _, files in os.walk(res):
    for f in files:
        p = os.path.join(root, f)
        if f.endswith(".xml") and "/values" in root:
            s = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                macros[m.group(1)] = m.group(2).strip()
for root, _, files in os.walk(res):
    for f in files:
        p = os.path.join(root, f)
        if not f.endswith(".xml"):
            continue
        s = o = open(p, encoding="utf-8").read()
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if "/values" in root:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'\s*<attr\b[^>]*name="android:lStar"[^>]*/>', "", s)
            s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", s)

            def styleable(m):
                seen, out = set(), []
                for a in re.finditer(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', m.group(2), re.S):
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                    out.append(re.sub(r'\s+format="[^"]*"', "", a.group(0)) if a.group(1).startswith("android:") else a.group(0))
                return m.group(1) + "\n".join(out) + "</declare-styleable>"
            s = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
        else:
            s = s.replace('="@id/', '="@+id/')
            s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
        if s != o:
            open(p, "w", encoding="utf-8").write(s)
