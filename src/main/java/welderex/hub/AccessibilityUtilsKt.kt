package welderex.hub
