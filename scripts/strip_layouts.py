#!/usr/bin/env python3
"""Copy a res folder, turning data-binding layouts (<layout><data/>ROOT</layout>) into plain layouts
(ROOT with the xmlns declarations), as the Android Gradle plugin does before aapt.
The android:tag values the *BindingImpl classes look up are already written in the layouts.
usage: strip_layouts.py SRC_RES DST_RES"""
import os, sys, shutil
from xml.dom import minidom
src, dst = sys.argv[1], sys.argv[2]
if os.path.exists(dst): shutil.rmtree(dst)
shutil.copytree(src, dst)
n = 0
for d in os.listdir(dst):
    if not d.startswith('layout'): continue
    for f in os.listdir(os.path.join(dst, d)):
        p = os.path.join(dst, d, f)
        if not f.endswith('.xml'): continue
        doc = minidom.parse(p)
        top = doc.documentElement
        if top.tagName != 'layout': continue
        root = [c for c in top.childNodes if c.nodeType == c.ELEMENT_NODE and c.tagName != 'data'][0]
        for k, v in list(top.attributes.items()):
            if k.startswith('xmlns') and not root.hasAttribute(k): root.setAttribute(k, v)
        top.removeChild(root)
        doc.replaceChild(root, top)
        with open(p, 'w', encoding='utf-8') as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n' + root.toxml() + '\n')
        n += 1
print('unwrapped %d data-binding layouts' % n)
