#!/usr/bin/env bash
# Prints the compile errors of a Maven log, one per line, with paths relative to the project root
# (target/src/main -> src/main/java, target/src/stubs -> stubs).
sed -nE 's#^\[ERROR\] (file://)?'"$PWD"'/target/src/main/#src/main/java/#p; s#^\[ERROR\] (file://)?'"$PWD"'/target/src/stubs/#stubs/#p' "$1"
