#!/usr/bin/env bash
# Gathers the sources the compilers read: src/main/java and stubs/, less the files that
# build-excludes.txt keeps out of the build (the README says why for each).
set -euo pipefail
rm -rf target/src; mkdir -p target/src stubs
cp -a src/main/java target/src/main; cp -a stubs target/src/stubs
# native-library shadows and the app's server need Robolectric or run beside the app: compiled with the tests
rm -rf target/src/stubs/shadows target/src/stubs/server
{ grep -v '^#' build-excludes.txt || true; } | cut -f1 | { grep . || true; } | while read -r f; do
  case $f in src/main/java/*) rm -f "target/src/main/${f#src/main/java/}";; stubs/*) rm -f "target/src/$f";; esac 2>/dev/null || true
done
